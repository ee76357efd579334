/*
 * Finishes the add-tag screen with a chosen tag. A positive id returns the tag as the "result"
 * extra with RESULT_OK and closes the screen; otherwise a toast is shown and the screen stays
 * open. The loading dialog is dismissed either way.
 */
package app.diary.tag

import android.app.Activity
import android.content.Intent
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.tag.DiaryAddTagActivity
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import app.tag.DiaryTag
import app.widget.LoadingDialogHelper as LoadingHelper

class TagSelectedHandler(private val activity: DiaryAddTagActivity) : Function1<DiaryTag, Unit> {
    override fun invoke(tag: DiaryTag) {
        if (tag.id > 0) {
            val intent = Intent()
            intent.putExtra("result", tag)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            ToastUtils.show(R.string.ps)
        }
        LoadingHelper.dismiss()
    }
}
