/*
 * Sun version of the moon fade-in: each frame moves the sun point toward the horizontal screen
 * centre at the view's centerY, passing true to updatePosition, then centres the sun image there
 * with alpha equal to progress.
 */
package launch

import android.animation.ValueAnimator
import com.belritro.diary.launch.LaunchAnimView
import app.display.ScreenUtils2

/**
 * 太阳淡入：移动到屏幕水平中点并逐渐显现
 */
class SunFadeInUpdater(
    val view: LaunchAnimView,
    val startX: Float,
    val startY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must yield Float values, or this cast throws.
        val progress = animation.animatedValue as Float
        val endX = ScreenUtils2.getScreenWidth() / 2f
        val endY = view.centerY

        view.updatePosition(startX, startY, endX, endY, progress, true)

        // 太阳图片位置更新
        val image = view.mSunImage
        val position = view.sunPosition
        image.x = position[0] - image.width / 2f
        image.y = position[1] - image.height / 2f
        // 透明度渐变
        image.alpha = progress
    }
}
