/*
 * Reloads the tag list whenever a boolean result arrives; the value itself is ignored.
 */
package app.diary.tag

import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity

class TagRefreshHandler(private val activity: DiaryTagActivity) : Function1<Boolean, Unit> {
    override fun invoke(isEdit: Boolean) {
        activity.viewModel.requestTagListData()
    }
}
