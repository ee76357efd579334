package app.diary.tasks

import executor.TaskExecutor
import app.widget.LoadingDialogHelper as LoadingDialog
import app.media.MediaItem
import app.stats.EventTracker
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import picture.PictureCallback
import java.util.ArrayList

/**
 * Receives the picker's video selection for the diary editor and appends it to the content layout.
 * onStart shows loading and onCancel hides it. onResult dismisses the loading dialog, logs an
 * event on an empty result, converts and adds the items, then runs MissingMediaReporter on the
 * list through TaskExecutor.
 */
class VideoPickCallback(private val activity: DiaryActivity) : PictureCallback<MediaItem> {

    override fun onResult(result: ArrayList<MediaItem>?) {
        // A destroyed activity returns before any UI call, leaving the loading dialog untouched.
        if(activity.isDestroyed){
            return
        }
        val mediaLimit = DiaryActivity.mediaLimit
        LoadingDialog.dismiss()
        if (result == null || result.size == 0) {
            EventTracker.getInstance().logSimpleEvent("select_video_return_empty")
            return
        }
        val contentCount = activity.binding.diaryEditContentLayout.contentCount
        // The current content count goes in as the first argument of convertLocalMedias.
        val list = activity.viewModel.convertLocalMedias(contentCount, result)
        activity.binding.diaryEditContentLayout.addMedias(list)
        TaskExecutor.getInstance().execute(MissingMediaReporter(list, "select_video_not_exists"))
    }

    override fun onStart() {
        activity.showLoading()
    }

    override fun onCancel() {
        activity.hideLoading()
    }
}
