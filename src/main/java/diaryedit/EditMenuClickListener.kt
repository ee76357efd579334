/*
 * Handles the editor toolbar's three menu items by id. It returns true for each one it handles and
 * false for any other, so the toolbar can pass that click on. The eye item flips the editor's eye
 * state, then reads it back to pick the icon tint and the logged value. Preview and template start
 * new screens and log an event.
 */
package diaryedit

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.MenuItem
import androidx.activity.v_2
import androidx.appcompat.widget.Toolbar
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity

/**
 * Toolbar menu of the diary editor (menu g): the eye item shows or hides the diary background,
 * preview opens the current diary read-only in [DiaryDetailActivity], template picks a template
 * whose text comes back through the editor's activityResultLauncher.
 */
class EditMenuClickListener(private val activity: DiaryEditActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.bd -> {
                // The state is flipped first, so the tint and the logged isOpen value below both
                // describe the new state: tapping a closed eye logs "1".
                activity.setEyeOpen(!activity.isEyeOpen)
                // Tint ab while open; x3 or dr when closed, by theme (as DelayedRunnable kind 9).
                val colorRes = when {
                    activity.isEyeOpen -> R.color.ab
                    activity.isAlternateTheme -> R.color.x3
                    else -> R.color.dr
                }
                // SRC_ATOP recolours only the icon's drawn pixels; an item with no icon is skipped
                // by the ?. call.
                menuItem.icon?.colorFilter = PorterDuffColorFilter(v_2.getAppColor(colorRes), PorterDuff.Mode.SRC_ATOP)
                EventTracker.getInstance().logEventWithParam(
                    "diary_edit_menu_action_eye", "isOpen", if (activity.isEyeOpen) "1" else "0"
                )
            }
            R.id.bc -> {
                val intent = Intent(activity, DiaryDetailActivity::class.java)
                intent.putExtra("is_preview", true)
                intent.putExtra("data", activity.getDiaryData())
                activity.startActivity(intent)
                EventTracker.getInstance().logSimpleEvent("diary_edit_menu_action_preview")
            }
            R.id.bf -> {
                // Named by class name so the editor does not need the template screen to build.
                activity.activityResultLauncher.launch(
                    Intent().setClassName(activity, "com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity")
                )
                EventTracker.getInstance().logSimpleEvent("diary_edit_menu_action_template")
            }
            else -> return false
        }
        return true
    }
}
