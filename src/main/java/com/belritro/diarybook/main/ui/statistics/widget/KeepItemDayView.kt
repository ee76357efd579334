/*
 * Draws one round day marker, centred in the padded content area, whose look depends only on type.
 * Setting type to a new value repaints the view. Two paints are reused for every draw, with their
 * colour set just before each shape. The tick path is rebuilt each time from the current radius.
 * The accent colour is resolved from the theme once, at construction, so a theme change needs a
 * new view.
 */
package com.belritro.diarybook.main.ui.statistics.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.min

/**
 * One day of the seven-day streak row. type says what happened that day: TYPE_RECORDED (a diary
 * was written), TYPE_TODAY_EMPTY (today, nothing written yet) or TYPE_MISSED (an earlier day
 * without a diary). Any other value draws nothing.
 */
class KeepItemDayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    companion object {
        const val TYPE_RECORDED = 1
        const val TYPE_TODAY_EMPTY = 2
        const val TYPE_MISSED = 3
    }

    /**
     * Setting the same value again does nothing, so callers may set it on every update without
     * causing extra redraws.
     */
    var type: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Resolved once here, and kept for the whole life of the view.
     */
    private val accentColor: Int = resolveAccentColor(context)
    /**
     * A translucent grey fill for days without a diary.
     */
    private val missedColor: Int = Color.argb(0x33, 0x80, 0x80, 0x80)
    /**
     * 1.5 dp in pixels, e.g. 3 px at density 2. It is used both as the ring width and as the tick
     * width.
     */
    private val strokeWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Reused between draws and reset before each rebuild, so old segments do not pile up.
     */
    private val checkPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // Nothing is drawn when the padding leaves no room, which also keeps the radius from being
        // computed from negative sizes.
        if (contentWidth <= 0 || contentHeight <= 0) return
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        // The stroke width is taken off so a ring stays inside the view. E.g. a 40 by 40 px
        // content area with 3 px strokes gives radius 17, and the ring's outer edge lands 18.5 px
        // from the centre.
        val radius = min(contentWidth, contentHeight) / 2f - strokeWidthPx
        when (type) {
            TYPE_RECORDED -> {
                // A filled circle with a white tick.
                fillPaint.color = accentColor
                canvas.drawCircle(cx, cy, radius, fillPaint)
                strokePaint.color = Color.WHITE
                checkPath.reset()
                // The tick runs from left of centre, down to just below centre, then up to the
                // upper right. All points scale with radius; e.g. radius 17 gives (cx-7.65, cy),
                // (cx-1.7, cy+5.95) and (cx+7.65, cy-5.1).
                checkPath.moveTo(cx - radius * 0.45f, cy)
                checkPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
                checkPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f)
                canvas.drawPath(checkPath, strokePaint)
            }
            TYPE_TODAY_EMPTY -> {
                // An open ring in the accent colour: today can still be recorded.
                strokePaint.color = accentColor
                canvas.drawCircle(cx, cy, radius, strokePaint)
            }
            TYPE_MISSED -> {
                fillPaint.color = missedColor
                canvas.drawCircle(cx, cy, radius, fillPaint)
            }
        }
    }

    /**
     * Only values that resolve to a plain colour are accepted; a resolved value of any other type
     * falls through to the next step.
     */
    private fun resolveAccentColor(context: Context): Int {
        val value = TypedValue()
        // The theme's accent, falling back to its primary colour and then to a fixed blue.
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data
        }
        if (context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data
        }
        return Color.parseColor("#4A90E2")
    }
}
