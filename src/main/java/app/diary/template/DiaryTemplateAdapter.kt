/*
 * Lists strings in the platform's one-line row layout, centred at 13sp, with the text colour
 * picked on each bind by a feature flag.
 */
package app.diary.template

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.v_2
import app.stats.FeatureFlags
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity

class DiaryTemplateAdapter(
  activity: DiaryTemplateActivity,
) : ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1) {
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // The superclass inflates or reuses the row and binds the string, and the cast holds because
    // that layout's root is a TextView.
    val view = super.getView(position, convertView, parent)
    view.also {
      (it as TextView).run {
        gravity = Gravity.CENTER
        textSize = 13F
        if (FeatureFlags.isFeatureEnabled()) {
          setTextColor(v_2.getAppColor(R.color.dr))
        } else {
          setTextColor(v_2.getAppColor(R.color.du))
        }
      }
    }
    return view
  }
}
