/*
 * Dropdown adapter for tag-name suggestions in the add-tag field. It uses the platform one-line
 * dropdown row and colours its text by whether FeatureFlags is enabled.
 */
package app.diary.tag

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.tag.DiaryAddTagActivity
import app.stats.FeatureFlags

/**
 * strings must not be null, because the !! throws NullPointerException while the adapter is being
 * built.
 */
class TagSuggestionAdapter(
    activity: DiaryAddTagActivity,

    strings: Array<String>?
) : ArrayAdapter<String>(
    activity, android.R.layout.simple_dropdown_item_1line,
    strings!!
) {
    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        val v = super.getView(i, view, parent)
        if (v is TextView) {
            if (FeatureFlags.isEnabled()) {
                v.setTextColor(androidx.activity.v_2.getAppColor(R.color.dr))
            } else {
                v.setTextColor(androidx.activity.v_2.getAppColor(R.color.du))
            }
        }

        return v
    }
}
