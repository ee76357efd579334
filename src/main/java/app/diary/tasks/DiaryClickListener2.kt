/*
 * Handles clicks on the diary screen's mood controls. Kind 0 opens the mood picker activity. Any
 * other kind copies the clicked mood's icon, colour and id onto the header mood view.
 */
package app.diary.tasks

import android.view.View
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.mood.MoodSelectActivity
import app.font.MoodConfig as MoodRepository

internal class DiaryClickListener2(
    private val activity: DiaryActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.openActivity(MoodSelectActivity::class.java)
            }
            else -> {
                val moods = MoodRepository.getInstance().getMoods()
                // The clicked view's tag must be an Int mood id, or the cast throws. If no mood
                // matches, the header stays unchanged.
                moods.firstOrNull { it.id == view.tag as Int }?.let { moodItem ->
                    activity.binding.headMood.setImageResource(moodItem.iconRes)
                    activity.binding.headMood.setColorFilter(moodItem.color)
                    activity.binding.headMood.tag = moodItem.id
                }
            }
        }
    }
}
