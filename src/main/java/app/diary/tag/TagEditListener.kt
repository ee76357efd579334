/*
 * Applies a rename entered in the tag dialog. The tag object is renamed in place, then a
 * main-thread coroutine stores the change through DiaryCounter, logs an event with the new name
 * and republishes the tag to the view model.
 */
package app.diary.tag

import app.stats.EventTracker
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity
import app.tag.DiaryTag
import qj.DiaryCounter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TagEditListener(private val tag: DiaryTag, private val activity: DiaryTagActivity) :
    DiaryTagAddDialog.TagAddListener {
    override fun onTagAdded(content: String) {
        // Empty text leaves the tag untouched and launches nothing.
        if (content.isNotEmpty()) {
            tag.name = content
            val diaryTagViewModel = activity.viewModel
            MainScope().launch {
                DiaryCounter.Companion.getInstance()
                DiaryCounter.modifyTag(tag)
                EventTracker.getInstance().logEventWithParam(
                    "diary_tag_modify",
                    "tagName",
                    tag.name
                )
                diaryTagViewModel.currentTag.postValue(tag)
            }
        }
    }
}
