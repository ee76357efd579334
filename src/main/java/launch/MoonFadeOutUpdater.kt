/*
 * Moves the moon from its start toward the view's exit point each frame, re-centres the moon image
 * on the updated moonPosition and fades it out.
 */
package launch

import android.animation.ValueAnimator
import com.belritro.diary.launch.LaunchAnimView

/**
 * 月亮淡出：移动到退出位置并逐渐消失
 */
class MoonFadeOutUpdater(
    val view: LaunchAnimView,
    val startX: Float,
    val startY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        // 退出位置
        val endX = view.exitX
        val endY = view.exitY

        view.updatePosition(startX, startY, endX, endY, progress, false)

        // 月亮图片更新
        val image = view.mMoonImage
        val position = view.moonPosition
        image.x = position[0] - image.width / 2f
        image.y = position[1] - image.height / 2f

        // 透明度渐变
        image.alpha = 1 - progress
    }
}
