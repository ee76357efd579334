package com.belritro.diarybook.main.widget.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/**
 * The recording screen's sound wave: the recorder adds one point per amplitude reading to
 * [points] (alternately above and below the middle line, see [drawAbove]) and advances
 * [currentX]; the wave is drawn through the points and scrolls left once it is wider than the
 * view. While recording, [waveRunnable] redraws it about 20 times a second through [waveHandler].
 */
class SoundWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Wave points in view pixels; x grows with every reading. */
    val points: MutableList<PointF> = ArrayList()

    /** x of the newest point. */
    var currentX = 0f

    /** Whether the next point goes above the middle line. */
    var drawAbove = true

    val waveHandler = Handler(Looper.getMainLooper())

    /** Redraws and schedules itself again until it is removed from [waveHandler]. */
    val waveRunnable: Runnable = object : Runnable {
        override fun run() {
            invalidate()
            waveHandler.postDelayed(this, FRAME_DELAY_MS)
        }
    }

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        strokeJoin = Paint.Join.ROUND
        color = Color.parseColor("#FF7043")
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.LTGRAY
    }

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        canvas.drawLine(0f, middle, width.toFloat(), middle, linePaint)
        if (points.isEmpty()) return
        // Once the wave is wider than the view, the newest part stays at the right edge.
        val shift = if (currentX > width) currentX - width else 0f
        path.reset()
        path.moveTo(0f, middle)
        for (point in points) {
            val x = point.x - shift
            if (x < 0f) continue
            path.lineTo(x, point.y)
        }
        canvas.drawPath(path, wavePaint)
        // Points that scrolled out of view are dropped so the list does not grow forever.
        while (points.size > 1 && points[0].x - shift < -width) {
            points.removeAt(0)
        }
    }

    override fun onDetachedFromWindow() {
        waveHandler.removeCallbacks(waveRunnable)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_DELAY_MS = 50L
    }
}
