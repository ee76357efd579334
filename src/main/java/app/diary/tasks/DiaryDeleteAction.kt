/*
 * Deletes a diary's media files on the detail screen, shows a toast, then returns isDelete and the
 * diary id as an OK result and closes the activity. diaryWithMedia must be set, or the !! reads
 * throw.
 */
package app.diary.tasks

import android.app.Activity
import android.content.Intent
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import java.io.File

class DiaryDeleteAction(private val activity: DiaryDetailActivity) : () -> Unit {
    override fun invoke() {
        val medias = activity.diaryWithMedia!!.mediaList
        for (media in medias) {
            val file = File(media.path())
            // Only existing files whose path contains the package name are deleted, so media
            // stored elsewhere on the device is left in place.
            if (file.exists() && file.path.contains(
                    activity.packageName
                )
            ) {
                file.delete()
            }
        }

        ToastUtils.b(R.string.cv)
        // 返回删除结果给 activity
        val intent = Intent()
        intent.putExtra("isDelete", true)
        intent.putExtra("diaryId", activity.diaryWithMedia!!.diary.id)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}
