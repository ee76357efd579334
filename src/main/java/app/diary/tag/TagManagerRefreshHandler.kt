/*
 * Handles a boolean result on the manager screen. It always dismisses the loading dialog, then
 * reloads the tag list only when the result is true.
 */
package app.diary.tag

import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity
import app.widget.LoadingDialogHelper as LoadingHelper

class TagManagerRefreshHandler(private val activity: DiaryTagManagerActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        LoadingHelper.dismiss()
        if (it) {
            activity.viewModel.requestTagListData()
        }
    }
}
