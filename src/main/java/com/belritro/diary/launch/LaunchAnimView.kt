/*
 * Plays the launch animation: a full-screen day or night background with a sun or moon image that
 * travels along quadratic Bezier arcs. The constructor compares the day flag stored at the
 * previous launch with the current hour to pick one of four light modes, then saves the new flag.
 * It decodes the background drawables off the main thread, from user-selected welcome images when
 * custom models are stored and otherwise from bundled assets, and passes them to applyLightMode.
 * That method adds the child views for the mode, sets each body's start position and control
 * point, and posts moveAlongCurve, which drives computeBezier from a 2000 ms ValueAnimator and
 * writes each point into the image position.
 */
package com.belritro.diary.launch

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.belritro.diary.journal.R
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import config.BuildConfig
import app.datastore.DataStoreCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.WelcomeImageModel
import stats.WelcomeImageStore as WelcomeModelStore
import app.display.ScreenUtils2
import java.util.Calendar
import java.util.Random

class LaunchAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_LIGHT_MODE = 0
        const val INIT_MARKER = 0
    }

    /**
     * Starts at 1, is replaced in init by 1 to 4 from the previous and current day flags, and is
     * replaced again in applyLightMode when RANDOM_WELCOME_IMAGE is set.
     */
    var lightMode = 1
        private set
    /**
     * Control points of the current sun and moon arcs. placeSun, placeMoon or the mode 2 and 4
     * branches set them before each moveAlongCurve, and computeBezier reads them.
     */
    private var sunCenterX = 0f
    private var sunCenterY = 0f
    private var moonCenterX = 0f
    private var moonCenterY = 0f
    /**
     * Last Bezier result for each body, written by computeBezier and copied into the image
     * position by moveAlongCurve. Elements start at 0f, so the !! reads there cannot meet null.
     */
    private val sunPoints = Array<Float?>(2) { 0f }
    private val moonPoints = Array<Float?>(2) { 0f }
    /**
     * Each of these is computed once from ScreenUtils2 at construction. On a 1080 x 1920 screen,
     * offscreenX = 135, sevenEighthsWidth = 945, baseY ≈ 685.7, topY = 384, and bodyWidth =
     * bodyHeight = 540, which matches the width/2 square each body is added with.
     */
    private val offscreenX = ScreenUtils2.width() / 8f
    private val sevenEighthsWidth = ScreenUtils2.width() / 8f * 7f
    private val baseY = ScreenUtils2.height() / 2.8f
    private val topY = ScreenUtils2.height() / 5f
    private val bodyWidth = ScreenUtils2.width() / 2f
    private val bodyHeight = ScreenUtils2.width() / 2f

    /** How far the moon moves down while the sun rises: half the screen height. */
    @JvmField
    val mMoveOffset = ScreenUtils2.height() / 2f

    lateinit var mMoonImage: ImageView
    lateinit var mSunImage: ImageView

    /** Centre y of a body at the top of its arc, and the centre of a body that has set. */
    val centerY: Float get() = topY + bodyHeight / 2
    /**
     * Centre of a body whose top-left sits at the end of the setting arc in modes 2 and 4: x =
     * sevenEighthsWidth and y = baseY - bodyHeight / 2.
     */
    val exitX: Float get() = sevenEighthsWidth + bodyWidth / 2
    val exitY: Float get() = baseY

    /** Centres last computed by updatePosition for the sun and for the moon. */
    val sunPosition = FloatArray(2)
    val moonPosition = FloatArray(2)

    /**
     * Centre at progress (0..1) on an arc from start to end that bends upward by half the
     * distance between baseY and topY; stored in sunPosition when isDay, else in moonPosition.
     */
    fun updatePosition(startX: Float, startY: Float, endX: Float, endY: Float, progress: Float, isDay: Boolean) {
        // Example: with baseY - topY = 300, start (0, 1000) and end (1000, 1000), the control
        // point is (500, 850), and progress 0.5 gives (500, 925).
        val controlX = (startX + endX) / 2
        val controlY = minOf(startY, endY) - (baseY - topY) / 2
        val rest = 1 - progress
        val target = if (isDay) sunPosition else moonPosition
        // The weights rest², 2·progress·rest and progress² sum to 1, so progress 0 returns the
        // start point and progress 1 returns the end point.
        target[0] = rest * rest * startX + 2 * progress * rest * controlX + progress * progress * endX
        target[1] = rest * rest * startY + 2 * progress * rest * controlY + progress * progress * endY
    }
    lateinit var mDayBgImage: ImageView
    lateinit var mNightBgImage: ImageView

    /**
     * All four images start INVISIBLE. Only moveAlongCurve makes them VISIBLE, so nothing shows
     * until the first posted animation runs.
     */
    init {
        mMoonImage = ImageView(context)
        mSunImage = ImageView(context)
        mDayBgImage = ImageView(context)
        mDayBgImage.scaleType = ImageView.ScaleType.CENTER_CROP
        mNightBgImage = ImageView(context)
        mNightBgImage.scaleType = ImageView.ScaleType.CENTER_CROP
        mMoonImage.visibility = INVISIBLE
        mSunImage.visibility = INVISIBLE
        mDayBgImage.visibility = INVISIBLE
        mNightBgImage.visibility = INVISIBLE

        // The default is true, so a first launch with no stored flag counts as coming from a day
        // launch (mode 1 or 2).
        val isDay = DataStoreCore.getInstance().getBoolean("last_app_open_is_day", true)

        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 7 through 19 inclusive count as day, so 19:59 is day and 20:00 is night.
        val currentIsDay = hour in 7..19

        // Example: a stored true flag at hour 21 fails the first test and takes the second branch,
        // which gives mode 2.
        if (isDay && currentIsDay) {
            lightMode = 1
        } else if (isDay) {
            lightMode = 2
        } else if (currentIsDay) {
            lightMode = 4
        } else {
            lightMode = 3
        }

        // The flag is saved at once, before any image loads, so the next launch compares against
        // this hour even if the animation never runs.
        DataStoreCore.getInstance().putBoolean("last_app_open_is_day", currentIsDay)

        // The coroutine runs on the main dispatcher. Only the decoding steps switch to
        // Dispatchers.IO, and applyLightMode runs back on the main thread, where views may be
        // added.
        MainScope().launch {
            val customWelcomeImageModels = DataStoreCore.getInstance().getString("custom_welcome_image_models", "")
            // Only whether the stored string is non-empty matters here; the models themselves come
            // from WelcomeModelStore.getImages().
            if (customWelcomeImageModels.isNotEmpty()){
                val welcomeImageModels = withContext(Dispatchers.IO) {
                    WelcomeModelStore.getImages()
                }

                val dayDrawable: Drawable? = withContext(Dispatchers.IO) {
                    try {
                        val dayModels = mutableListOf<WelcomeImageModel>()
                        welcomeImageModels.forEach {
                            if (it.isSelected && it.isDay){
                                dayModels.add(it)
                            }
                        }

                        // random() throws on an empty list when no selected day model exists. The
                        // catch reports the error and the block falls through to null, as it also
                        // does for a model with neither an asset name nor a path. Either way, the
                        // bundled day asset is used later.
                        val current = dayModels.random()
                        if (!current.assetFileName.isNullOrEmpty()){
                            return@withContext Drawable.createFromStream(context.assets.open(current.getAssetPath()), current.assetFileName)
                        }else if(!current.filePath.isNullOrEmpty()){
                            return@withContext Drawable.createFromPath(if (current.filePath!!.startsWith("file://")) current.filePath!!.replace("file://", "") else current.filePath!!)
                        }
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                    }

                    null
                }

                // Same selection as the day block, but for selected models whose isDay is false.
                val nightDrawable: Drawable? = withContext(Dispatchers.IO) {
                    try {
                        val nightModels = mutableListOf<WelcomeImageModel>()
                        welcomeImageModels.forEach {
                            if (it.isSelected && !it.isDay){
                                nightModels.add(it)
                            }
                        }

                        val current = nightModels.random()
                        if (!current.assetFileName.isNullOrEmpty()){
                            return@withContext Drawable.createFromStream(context.assets.open(current.getAssetPath()), current.assetFileName)
                        }else if(!current.filePath.isNullOrEmpty()){
                            return@withContext Drawable.createFromPath(if (current.filePath!!.startsWith("file://")) current.filePath!!.replace("file://", "") else current.filePath!!)
                        }
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                    }

                    null
                }

                // A null drawable on either side is replaced by the bundled asset, which is
                // decoded here on the main thread.
                applyLightMode(
                    dayDrawable ?: Drawable.createFromStream(context.assets.open("welcome/image/wel_day_2.webp"), "wel_day"),
                    nightDrawable ?: Drawable.createFromStream(context.assets.open("welcome/image/wel_night_2.webp"), "wel_night")
                )
            }else{
                // Without custom models, both bundled assets are decoded on IO. A failure leaves
                // that drawable null, and setImageDrawable(null) then shows no image in that
                // background.
                val dayDrawable = withContext(Dispatchers.IO) {
                    try {
                        Drawable.createFromStream(context.assets.open("welcome/image/wel_day_2.webp"), "wel_day")
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                        null
                    }
                }
                val nightDrawable = withContext(Dispatchers.IO) {
                    try {
                        Drawable.createFromStream(context.assets.open("welcome/image/wel_night_2.webp"), "wel_night")
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                        null
                    }
                }

                applyLightMode(dayDrawable, nightDrawable)
            }
        }
    }

    // Modes: 1 day -> day, 2 day -> night, 3 night -> night, 4 night -> day (previous launch -> this launch)
    private fun applyLightMode(dayDrawable: Drawable?, nightDrawable: Drawable?) {
        // nextInt(4) returns 0..3, so lightMode becomes 1..4 at random. The stored flag was still
        // written from the real hour.
        if (BuildConfig.RANDOM_WELCOME_IMAGE) {
            lightMode = Random().nextInt(4) + 1
        }
        when (lightMode) {
            // Mode 1 adds only the day background and the sun, which rises from beyond the left
            // edge to the horizontal centre.
            1 -> {
                mDayBgImage.setImageDrawable(dayDrawable)
                addView(mDayBgImage, -1, -1)
                mSunImage.setImageResource(R.drawable.t4)
                addView(mSunImage, ScreenUtils2.width() / 2, ScreenUtils2.width() / 2)
                placeSun()
            }
            // The night background is added first and the day background on top, so fading the day
            // view out reveals night while the moon rises and the sun sets.
            2 -> {
                mNightBgImage.setImageDrawable(nightDrawable)
                addView(mNightBgImage, -1, -1)
                mDayBgImage.setImageDrawable(dayDrawable)
                addView(mDayBgImage, -1, -1)
                mSunImage.setImageResource(R.drawable.t4)
                addView(mSunImage, ScreenUtils2.width() / 2, ScreenUtils2.width() / 2)
                mMoonImage.setImageResource(R.drawable.q3)
                addView(mMoonImage, ScreenUtils2.width() / 2, ScreenUtils2.width() / 2)
                placeMoon()
                mSunImage.x = ScreenUtils2.width() / 2f - bodyWidth / 2
                mSunImage.y = baseY - bodyHeight / 2
                // Control point of the setting arc: x = width/2 + bodyWidth/2 (810 on a 1080-wide
                // screen), and y midway between baseY and topY.
                sunCenterX = bodyWidth / 2 + ScreenUtils2.width() / 2
                sunCenterY = baseY - (baseY - topY) / 2
                // post defers the start until the current main-thread work, including these
                // addView calls, has finished.
                post { moveAlongCurve(mSunImage, sevenEighthsWidth, baseY - bodyHeight / 2, true) }
                mNightBgImage.alpha = 1f
                mDayBgImage.animate().alphaBy(1f).alpha(0f).setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(2000L).start()
            }
            3 -> {
                mNightBgImage.setImageDrawable(nightDrawable)
                addView(mNightBgImage, -1, -1)
                mMoonImage.setImageResource(R.drawable.q3)
                addView(mMoonImage, ScreenUtils2.width() / 2, ScreenUtils2.width() / 2)
                placeMoon()
            }
            // Mode 4 mirrors mode 2: the night view on top fades out while the sun rises and the
            // moon sets to the right.
            4 -> {
                mDayBgImage.setImageDrawable(dayDrawable)
                addView(mDayBgImage, -1, -1)
                mNightBgImage.setImageDrawable(nightDrawable)
                addView(mNightBgImage, -1, -1)
                mSunImage.setImageResource(R.drawable.t4)
                addView(mSunImage, ScreenUtils2.width() / 2, ScreenUtils2.width() / 2)
                mMoonImage.setImageResource(R.drawable.q3)
                addView(mMoonImage, ScreenUtils2.width() / 2, ScreenUtils2.width() / 2)
                placeSun()
                mMoonImage.x = ScreenUtils2.width() / 2f - bodyWidth / 2
                mMoonImage.y = baseY - bodyHeight / 2
                moonCenterX = bodyWidth / 2 + ScreenUtils2.width() / 2
                moonCenterY = baseY - (baseY - topY) / 2
                post { moveAlongCurve(mMoonImage, sevenEighthsWidth, baseY - bodyHeight / 2, false) }
                mDayBgImage.alpha = 1f
                mNightBgImage.animate().alphaBy(1f).alpha(0f).setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(2000L).start()
            }
        }
    }

    // Quadratic Bezier point at t, using the sun or moon center as control point; result goes to sunPoints or moonPoints
    private fun computeBezier(p0X: Float, p0Y: Float, p2X: Float, p2Y: Float, t: Float, isDay: Boolean) {
        // The control point is read from shared fields, so it must be set before the animation
        // starts. Modes 2 and 4 animate both bodies at once, and each body uses its own fields and
        // buffer.
        val p1X: Float
        val p1Y: Float
        if (isDay) {
            p1X = sunCenterX
            p1Y = sunCenterY
        } else {
            p1X = moonCenterX
            p1Y = moonCenterY
        }
        // The point is computed in double through Math.pow and narrowed to Float when stored.
        val px = Math.pow((1 - t).toDouble(), 2.0) * p0X + 2 * p1X * t * (1 - t) + Math.pow(t.toDouble(), 2.0) * p2X
        val py = Math.pow((1 - t).toDouble(), 2.0) * p0Y + 2 * p1Y * t * (1 - t) + Math.pow(t.toDouble(), 2.0) * p2Y
        if (isDay) {
            sunPoints[0] = px.toFloat()
            sunPoints[1] = py.toFloat()
        } else {
            moonPoints[0] = px.toFloat()
            moonPoints[1] = py.toFloat()
        }
    }

    /**
     * The start point is the image's x/y at the moment the posted call runs, so the positions set
     * before post become the origin of the arc.
     */
    private fun moveAlongCurve(image: ImageView, endX: Float, endY: Float, isDay: Boolean) {
        mDayBgImage.visibility = VISIBLE
        mNightBgImage.visibility = VISIBLE
        image.visibility = VISIBLE
        val startX = image.x
        val startY = image.y
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000L
            interpolator = AccelerateDecelerateInterpolator()
            // Each frame maps the animated fraction 0..1 to a point on the curve.
            // AccelerateDecelerateInterpolator makes the body ease in and out over the 2000 ms.
            addUpdateListener { animator ->
                computeBezier(startX, startY, endX, endY, animator.animatedValue as Float, isDay)
                val points = if (isDay) sunPoints else moonPoints
                image.x = points[0]!!
                image.y = points[1]!!
            }
            start()
        }
    }

    /**
     * The moon begins offscreenX past the left edge with its top at baseY - bodyHeight / 2. It
     * rises until its top-left reaches (width/2 - bodyWidth/2, topY), which centres it
     * horizontally.
     */
    private fun placeMoon() {
        mMoonImage.x = -offscreenX
        mMoonImage.y = baseY - bodyHeight / 2
        moonCenterX = bodyWidth / 2f
        moonCenterY = baseY - (baseY - topY) / 2
        post { moveAlongCurve(mMoonImage, ScreenUtils2.width() / 2f - bodyWidth / 2, topY, false) }
    }

    /**
     * Example on a 1080 x 1920 screen: start (-135, ≈415.7), control (270, ≈534.9) and end (270,
     * 384). At t = 0.5, computeBezier gives about (168.8, 467.4).
     */
    private fun placeSun() {
        mSunImage.x = -offscreenX
        mSunImage.y = baseY - bodyHeight / 2
        sunCenterX = bodyWidth / 2f
        sunCenterY = baseY - (baseY - topY) / 2
        post { moveAlongCurve(mSunImage, ScreenUtils2.width() / 2f - bodyWidth / 2, topY, true) }
    }
}
