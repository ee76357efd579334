/*
 * Advances the moon fade-in on each animator frame: progress moves the view's moon point from the
 * start toward the horizontal screen centre, then the image follows it and grows more opaque.
 */
package launch

import android.animation.ValueAnimator
import com.belritro.diary.launch.LaunchAnimView
import app.display.ScreenUtils2

/**
 * 月亮淡入：移动到屏幕水平中点并逐渐显现
 */
class MoonFadeInUpdater(
    val view: LaunchAnimView,
    val startX: Float,
    val startY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        // 以屏幕水平中点作为目标位置
        val endX = ScreenUtils2.getScreenWidth() / 2f
        val endY = view.centerY

        // 位置更新（从起点到目标位置）
        view.updatePosition(startX, startY, endX, endY, progress, false)

        // 月亮图片更新
        val image = view.mMoonImage
        val position = view.moonPosition
        // Subtracting half the size puts the image's centre, not its corner, on the point.
        image.x = position[0] - image.width / 2f
        image.y = position[1] - image.height / 2f

        // 透明度渐变
        image.alpha = progress
    }
}
