/*
 * On every check, walks the mood list's rows and clears the others, which leaves at most one row
 * checked for MenuClickListener to read.
 */
package mood

import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.view.forEach
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.mood.MoodSelectActivity

/**
 * Makes the mood screen's row checkboxes act as one choice: checking a row unchecks every other
 * row. Unchecking a row changes nothing else.
 */
class MoodCheckListener(private val activity: MoodSelectActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking another row fires that row's listener with false, if it shares this listener;
        // the early return stops that from starting a second walk.
        if (!isChecked) return
        activity.binding.moodListLayout.forEach { row ->
            val checkBox = row.findViewById<CheckBox>(R.id.mood_checkbox) ?: return@forEach
            // The identity comparison skips the box that was just checked.
            if (checkBox !== button && checkBox.isChecked) {
                checkBox.isChecked = false
            }
        }
    }
}
