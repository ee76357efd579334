/*
 * Shows question strings in the platform's simple one-line list item. Each row is restyled to 14
 * sp in the app font and capped at 2 lines, with an ellipsis at the end.
 */
package app.pin.listener

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity
import androidx.core.content.res.ResourcesCompat

class SafeQuestionAdapter(activity: SafeQuestionActivity) : ArrayAdapter<String>(
    activity, android.R.layout.simple_list_item_1
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // The cast relies on simple_list_item_1 having a TextView as its root. Styling is
        // reapplied on every call because recycled views also come back through super.getView.
        with(view as TextView) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = ResourcesCompat.getFont(this@SafeQuestionAdapter.context, R.font.app_font)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        return view
    }
}
