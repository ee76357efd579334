/*
 * Called with a tag after a delete on the manager screen, and reloads the tag list only when that
 * tag's id is positive.
 */
package app.diary.tag

import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity
import app.tag.DiaryTag

class TagManagerDeleteHandler(private val activity: DiaryTagManagerActivity) : Function1<DiaryTag, Unit> {
    override fun invoke(tag: DiaryTag) {
        if (tag.id > 0) {
            activity.viewModel.requestTagListData()
        }
    }
}
