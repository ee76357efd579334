/*
 * Replaces one media item in the diary editor with a newly picked one. onStart shows loading and
 * onCancel hides it. onResult converts the picked items with the item's position as first
 * argument. It deletes the old item's file when its path contains the package name, swaps in the
 * first converted record and dismisses the loading dialog.
 */
package app.diary.tasks

import app.widget.LoadingDialogHelper as LoadingDialog
import app.media.MediaItem
import app.tag.DiaryMedia as TDiaryMedia
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout
import picture.PictureCallback
import java.io.File
import java.util.ArrayList

class MediaReplaceCallback(
    private val activity: DiaryActivity,
    private val position: Int,
    private val itemView: MediaItemLayout
) : PictureCallback<MediaItem> {

    override fun onResult(result: ArrayList<MediaItem>?) {
        // A destroyed activity returns before the loading dialog is dismissed.
        if (result == null || result.size == 0) {
            LoadingDialog.dismiss()
            return
        }
        if (activity.isDestroyed) {
            return
        }
        val list = activity.viewModel.convertLocalMedias(position, result)
        // Only the first converted record is used. If no picked item was an image or video,
        // nothing is deleted or replaced, and the dialog is still dismissed.
        if (list.size > 0) {
            val tag = itemView.tag
            if (tag is TDiaryMedia) {
                val path = tag.path()
                if (path.isNotEmpty() && path.contains(
                        activity.packageName
                    )
                ) {
                    File(path).delete()
                }
            }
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
