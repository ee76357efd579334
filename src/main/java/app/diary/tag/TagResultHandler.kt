/*
 * Handles a saved tag. If the screen came from "add", the add button was clicked and the id is
 * positive, the tag is returned as extra "result" and the screen closes. If it came from "view",
 * the list reloads. tagAddClicked is always reset.
 */
package app.diary.tag

import android.app.Activity
import android.content.Intent
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity
import app.tag.DiaryTag

class TagResultHandler(private val activity: DiaryTagActivity) : Function1<DiaryTag, Unit> {
    override fun invoke(tag: DiaryTag) {
        if ("add" == activity.from && tag.id > 0 && activity.tagAddClicked) {
            val intent = Intent()
            intent.putExtra("result", tag)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else if ("view" == activity.from) {
            activity.viewModel.requestTagListData()
        }
        activity.tagAddClicked = false
    }
}
