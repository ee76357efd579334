/*
 * Reloads the tag list whenever a tag is delivered; the tag itself is not read.
 */
package app.diary.tag

import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity
import app.tag.DiaryTag

class TagViewRefresher(private val activity: DiaryTagActivity) : Function1<DiaryTag, Unit> {
    override fun invoke(tag: DiaryTag) {
        activity.viewModel.requestTagListData()
    }
}
