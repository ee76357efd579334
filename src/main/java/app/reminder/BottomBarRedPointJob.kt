/*
 * Sets the red dot on the bottom bar view with id sv: hidden once the settings page has been
 * entered, otherwise shown only when the diary total is at least two.
 */
package app.reminder

import android.view.View
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.zandroid.bottombar.BottomBar
import app.datastore.DataStoreCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qj.DiaryCounter

class BottomBarRedPointJob(
    private val mainActivity: MainActivity,
) {
    suspend fun execute() {
        if (DataStoreCore.getInstance().getBoolean("isEnteredSettingsPage", false)) {
            mainActivity.binding.mainBottomBarGroup.findViewById<View>(R.id.sv).let {
                if (it is BottomBar) {
                    it.setRedPointVisible(false)
                }
            }
        } else {
            // Counting runs on the IO dispatcher, and execution returns to the caller's context
            // before the view is touched.
            val totalCount = withContext(Dispatchers.IO) {
                DiaryCounter.init()
                DiaryCounter.getTotalCount()
            }
            mainActivity.binding.mainBottomBarGroup.findViewById<View>(R.id.sv).let {
                if (it is BottomBar) {
                    // For example, a total of 1 hides the dot and a total of 2 shows it.
                    it.setRedPointVisible(totalCount >= 2)
                }
            }
        }
    }
}
