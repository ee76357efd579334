/*
 * Wraps a target and a kind as a Runnable that can be posted and run later; kind 9 recolours the
 * eye menu icon of the diary editor.
 */
package callbacks

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity

/**
 * Deferred UI work picked by kind. Kind 9 runs once the diary editor's menu is laid out (target a
 * DiaryEditActivity): the eye item gets the tint of its current state, the same colours the menu
 * click gives it (ab while open; x3 or dr when closed, by theme).
 */
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                val activity = target as DiaryEditActivity
                // The post may run after the activity is gone; a destroyed activity is left alone.
                if (activity.isDestroyed) return
                // If the item or its icon is missing, the run simply ends.
                val icon = activity.binding.diaryEditToolbar.menu.findItem(R.id.bd)?.icon ?: return
                val colorRes = when {
                    activity.isEyeOpen -> R.color.ab
                    activity.isAlternateTheme -> R.color.x3
                    else -> R.color.dr
                }
                // mutate gives this icon its own drawable state, so the filter does not tint other
                // drawables loaded from the same resource.
                icon.mutate().colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(activity, colorRes), PorterDuff.Mode.SRC_ATOP)
            }
            else -> throw IllegalArgumentException("No delayed action for kind $kind")
        }
    }
}
