/*
 * Swaps one media item in the diary editor for the first newly picked image or video. onStart
 * shows loading and onCancel hides it. onResult converts the result with the item's position as
 * first argument and dismisses the loading dialog when done.
 */
package app.diary.tasks

import app.widget.LoadingDialogHelper as LoadingDialog
import app.media.MediaItem
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout
import picture.PictureCallback
import java.util.ArrayList

class MediaUpdateCallback(
    private val activity: DiaryActivity,
    private val position: Int,
    private val itemView: MediaItemLayout
) : PictureCallback<MediaItem> {

    override fun onResult(result: ArrayList<MediaItem>?) {
        // Returns early without dismissing the loading dialog on a destroyed activity.
        if (result == null || result.size == 0) {
            LoadingDialog.dismiss()
            return
        }
        if (activity.isDestroyed) {
            return
        }
        val list = activity.viewModel.convertLocalMedias(position, result)
        // An empty conversion, where no picked item was an image or video, leaves the layout
        // unchanged.
        if (list.size > 0) {
            activity.binding.diaryEditContentLayout.replaceMedia(itemView, list[0])
        }
        LoadingDialog.dismiss()
    }

    override fun onStart() {
        activity.showLoading()
    }

    override fun onCancel() {
        activity.hideLoading()
    }
}
