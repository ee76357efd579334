/*
 * List adapter of plain strings that reuses the platform single-line list row and restyles each
 * row as centred 13sp text, coloured by whether FeatureFlags is enabled.
 */
package app.diary.tag

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity
import app.stats.FeatureFlags

class DiaryTagListAdapter(activity: DiaryTagActivity) :
    ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1) {
    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        val v = super.getView(i, view, parent)
        val textView = v as TextView
        // 17 is Gravity.CENTER and unit 2 is sp; the cast above holds because the platform row
        // layout's root is a TextView.
        textView.gravity = 17
        textView.setTextSize(2, 13.0f)
        if (FeatureFlags.isEnabled()) {
            textView.setTextColor(androidx.activity.v_2.getAppColor(R.color.dr))
        } else {
            textView.setTextColor(androidx.activity.v_2.getAppColor(R.color.du))
        }
        return v
    }
}
