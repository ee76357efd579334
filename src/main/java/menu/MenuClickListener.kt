/*
 * Handles toolbar item clicks for the mood screen. It reads the row checkboxes that
 * MoodCheckListener keeps to at most one checked, saves that row's mood type, and closes the
 * screen.
 */
package menu

import android.app.Activity
import android.view.MenuItem
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import app.datastore.DataStoreCore
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.mood.MoodSelectActivity

/**
 * Toolbar menu clicks of one screen, picked by kind. Kind 9 is the done action of the mood screen
 * (target MoodSelectActivity): the mood set of the checked row becomes the one in use
 * ("use_mood_type") and the screen closes. With no row checked the choice is left unchanged.
 */
class MenuClickListener(private val target: Any, private val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false leaves the click unhandled for every kind but 9.
        if (kind != 9) return false
        // This is an unchecked cast: kind 9 with any other target throws ClassCastException.
        val activity = target as MoodSelectActivity
        // Rows lacking the checkbox or an Int tag are skipped. The tag holds the mood type that
        // gets stored.
        activity.binding.moodListLayout.forEach { row ->
            val checkBox = row.findViewById<CheckBox>(R.id.mood_checkbox) ?: return@forEach
            val moodType = row.tag as? Int ?: return@forEach
            // If several rows were checked, each would be put in turn and the last row would win.
            if (checkBox.isChecked) {
                DataStoreCore.getInstance().putInt(moodType, "use_mood_type")
            }
        }
        // RESULT_OK is set even when nothing was stored.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        return true
    }
}
