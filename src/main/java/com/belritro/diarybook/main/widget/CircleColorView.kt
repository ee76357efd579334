/*
 * Draws a filled circle whose radius is half the view's width, an optional outline ring, and a
 * second ring when the view is selected. The colours and the stroke width come from styled
 * attributes at construction and can be changed later through setters that invalidate. onDraw
 * reuses one stroke Paint for both rings and resets its colour and width from the fields before
 * each ring. Width changes made through the setters therefore take effect only through those
 * fields.
 */
package com.belritro.diarybook.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.theme.attr.ThemeAttributeIds

/**
 * 彩色类别圆,带描边
 */
class CircleColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Fill colour, mirrored into fillPaint by setMColor once that paint exists.
     */
    private var mColor: Int = 0
    private var strokeColor: Int = 0
    /**
     * Ring colour used only while the view is selected.
     */
    private var strokeSelectedColor: Int = 0
    /**
     * Zero or less means no normal outline ring is drawn. A negative value is replaced lazily by
     * getStokeWidth.
     */
    private var strokeWidth: Float = 0f

    /**
     * Recomputed as width / 2 on every draw, so a value assigned from outside is overwritten.
     */
    var radius = 0f

    private var fillPaint: Paint? = null
    /**
     * Must exist before setStokeColor or setStokeWidth is called; init creates it during
     * construction.
     */
    private lateinit var mStokePaint: Paint

    fun getMColor(): Int {
        return mColor
    }

    fun setMColor(color: Int) {
        mColor = color
        fillPaint?.color = color
        invalidate()
    }

    fun getStokeColor(): Int {
        return strokeColor
    }

    fun setStokeColor(color: Int) {
        strokeColor = color
        mStokePaint.color = color
        invalidate()
    }

    /**
     * A negative width is replaced by the measured height and stored. For example, -1 with a
     * measured height of 40 returns 40 from then on.
     */
    fun getStokeWidth(): Float {
        if (strokeWidth < 0) {
            strokeWidth = measuredHeight.toFloat()
        }
        return strokeWidth
    }

    /**
     * The paint width set here is overwritten in onDraw, where it is derived from strokeWidth
     * again.
     */
    fun setStokeWidth(stokeWidth: Float) {
        strokeWidth = stokeWidth
        mStokePaint.strokeWidth = strokeWidth
        invalidate()
    }

    fun setStokeSelectedColor(strokeSelectedColor: Int) {
        this.strokeSelectedColor = strokeSelectedColor
        invalidate()
    }

    /**
     * Only stores the field. onDraw copies it into the paint, so on screen it behaves like
     * setStokeColor.
     */
    fun setPaintStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        invalidate()
    }

    fun setPaintStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        invalidate()
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            ThemeAttributeIds.attrIdsFirst,
            defStyleAttr,
            defStyleAttr
        )
        setMColor(ta.getColor(0, Color.WHITE))
        strokeColor = ta.getColor(1, Color.GRAY)
        strokeSelectedColor = ta.getColor(2, Color.YELLOW)
        // A default of 0 means no outline ring unless the attribute is set.
        strokeWidth = ta.getDimension(3, 0f)
        ta.recycle()

        fillPaint = Paint()
        fillPaint!!.isAntiAlias = true
        fillPaint!!.color = mColor
        fillPaint!!.style = Paint.Style.FILL

        mStokePaint = Paint()
        mStokePaint.isAntiAlias = true
        mStokePaint.color = strokeColor
        mStokePaint.style = Paint.Style.STROKE
        mStokePaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius depends only on width. In a view shorter than it is wide, the circle extends
        // past the top and bottom.
        radius = width / 2f

        //画圆圈
        canvas.drawCircle(width / 2f, height / 2f, radius, fillPaint!!)

        // The normal ring uses half the stroke width and is inset by half its paint width so the
        // ring sits inside the edge. Example: width 100 and strokeWidth 8 give a paint width of 4
        // and a radius of 48, covering 46 to 50.
        if (strokeWidth > 0) {
            mStokePaint.color = strokeColor
            mStokePaint.strokeWidth = strokeWidth / 2
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                radius - mStokePaint.strokeWidth / 2,
                mStokePaint
            )
        }

        // The selected ring uses the full width and is drawn over the normal ring. With the same
        // numbers it has radius 46 and covers 42 to 50.
        if (isSelected) {
            mStokePaint.color = strokeSelectedColor
            mStokePaint.strokeWidth = strokeWidth
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                radius - mStokePaint.strokeWidth / 2,
                mStokePaint
            )
        }
    }
}
