/*
 * Styles each string row every time it is bound, recycled views included: text is centered at 13sp
 * and coloured from R.color.dr under a dark theme and R.color.du otherwise, each through v_2.k.
 */
package statistics

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.v_2
import app.stats.FeatureFlags
import com.belritro.diary.journal.R

class ColorAdapter(context: Context) :
  ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    return super.getView(position, convertView, parent).apply {
      // The cast relies on android.R.layout.simple_list_item_1 having a TextView as its root.
      this as TextView
      gravity = Gravity.CENTER
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
      if (FeatureFlags.isDarkTheme()) {
        setTextColor(v_2.k(R.color.dr))
      } else {
        setTextColor(v_2.k(R.color.du))
      }
    }
  }
}
