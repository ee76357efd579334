/*
 * Takes the text entered in the tag-add dialog on the manager screen and asks the activity's view
 * model to save it, ignoring empty input.
 */
package app.diary.tag

import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity

class TagManagerAddListener(private val activity: DiaryTagManagerActivity) : DiaryTagAddDialog.TagAddListener {
    override fun onTagAdded(content: String) {
        if (content.isNotEmpty()) {
            activity.viewModel.saveTag(content)
        }
    }
}
