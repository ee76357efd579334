/*
 * Forwards a chosen media layout type from a callback to the diary editor's content layout.
 */
package app.diary.tasks

import com.belritro.diarybook.main.ui.diary.DiaryActivity

class MediaLayoutTypeListener(private val activity: DiaryActivity) : Function1<Int, Unit> {
    override fun invoke(type: Int) {
        activity.binding.diaryEditContentLayout.setMediaLayoutType(type)
    }
}
