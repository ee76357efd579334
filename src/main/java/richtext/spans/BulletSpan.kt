/*
 * Draws a list bullet in the leading margin of a paragraph's first line: a filled circle, a
 * running number, or a tinted icon, chosen by a type name. Each draw pass also stretches the span
 * over the whole paragraph. It finds the paragraph by searching the layout's lines backward and
 * forward for newline characters. It drops the span when the paragraph does not start with a
 * zero-width space. A numbered bullet takes its value from the numbered span just before its
 * paragraph, so a run of numbered paragraphs counts up when drawn top to bottom. The paint's style
 * and text size are restored after each draw.
 */
package richtext.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import density.DensityUtils
import com.belritro.diary.journal.R
import app.resources.ResourceUtils

class BulletSpan : LeadingMarginSpan {
    /**
     * Used on both sides of the bullet in the first line's margin, and as the whole margin of
     * later lines.
     */
    @JvmField
    val gapWidth: Int = DensityUtils.dpToPx(12.0f)

    /**
     * Value shown by a numbered bullet. It is recomputed on each first-line draw from the
     * preceding paragraph's span, and is otherwise left unchanged.
     */
    @JvmField
    var number: Int = 1

    /**
     * Radius of the circle and half the side of the icon square, so a drawn bullet is 2 *
     * bulletSize wide.
     */
    @JvmField
    val bulletSize: Int = DensityUtils.dpToPx(5.5f)

    /**
     * Only "circle" and "number" select their own drawing branches; every other name uses the icon
     * branch.
     */
    @JvmField
    val bulletType: String

    @JvmField
    val bulletIcon: Drawable?

    constructor(bulletName: String) {
        this.bulletType = bulletName

        // Only the names listed with a drawable get an icon. For unrecognized names the icon stays
        // null, and the icon branch then draws nothing.
        this.bulletIcon = when (bulletName) {
            "diamond" -> ResourceUtils.getDrawable(R.drawable.k6)
            "circle" -> null
            "cross" -> ResourceUtils.getDrawable(R.drawable.k5)
            "triangle" -> ResourceUtils.getDrawable(R.drawable.k_)
            "alarm" -> ResourceUtils.getDrawable(R.drawable.k4)
            "heart" -> ResourceUtils.getDrawable(R.drawable.k7)
            "number" -> null
            "star" -> ResourceUtils.getDrawable(R.drawable.k8)
            "tick" -> ResourceUtils.getDrawable(R.drawable.k9)
            else -> null
        }
    }

    /**
     * The no-argument form gives a circle bullet.
     */
    constructor() : this("circle")


    /**
     * The first line reserves gap, bullet width and gap again. For example, with gapWidth 24 px
     * and bulletSize 11 px, the first line gets 24 + 22 + 24 = 70 px and wrapped lines get 24 px.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return if (first) {
            gapWidth + (bulletSize * 2) + gapWidth
        } else {
            gapWidth
        }
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only a paragraph's first line carries a bullet; wrapped lines only get the margin.
        if (!first) {
            return
        }
        // The check start > 1 keeps start - 2 at zero or above. The range covers the character
        // before start - 1, which is the character before the previous paragraph's ending newline.
        if (
            bulletType == BULLET_NUMBER &&
            start > 1
        ) {
            // The cast requires the text to be Spannable, or it throws a ClassCastException.
            val spans =
                (text as Spannable).getSpans(
                    start - 2, start - 1, BulletSpan::class.java
                )
            if (!spans.isNullOrEmpty()
            ) {
                // The last returned span is used. If it is numbered, this bullet shows one more: a
                // previous "3." makes this "4.".
                val span = spans[spans.size - 1]
                if (span.bulletType == BULLET_NUMBER) {
                    number = span.number + 1
                }
            }
        }
        val spannedText = text as Spanned
        val bulletYPosition: Float
        val bulletXPosition: Float
        val oldSpanStart = spannedText.getSpanStart(this)
        val oldSpanEnd = spannedText.getSpanEnd(this)
        // The search runs from the line that holds start.
        var lineNumber = if (layout != null) layout.getLineForOffset(start) else -1
        val lineCount = layout!!.lineCount
        var lineStart = 0
        var lineEnd = text.length

        // search backward from found line to see where previous paragraph ends
        var i = lineNumber
        while (i > 0) {
            lineStart = layout.getLineStart(i)
            if (text.get(lineStart - 1) == '\n') {
                break
            }
            i -= 1
        }
        // no paragraph break found before this line: the paragraph starts at the beginning
        if (i <= 0) {
            lineStart = 0
        }


        // search forward from found line to see where this paragraph ends
        while (lineNumber < lineCount) {
            lineEnd = layout.getLineEnd(lineNumber)
            if (lineEnd > 0 && text.get(lineEnd - 1) == '\n') {
                break
            }
            lineNumber += 1
        }
        // When the span does not cover exactly the paragraph, this instance is replaced by a fresh
        // span of the same type over the paragraph. Because the flag is EXCLUSIVE_EXCLUSIVE, text
        // typed at either edge is not covered. The fresh span starts at number 1 until it draws
        // itself.
        if (lineStart != oldSpanStart || lineEnd != oldSpanEnd) {
            (spannedText as Spannable).removeSpan(this)
            spannedText.setSpan(BulletSpan(bulletType), lineStart, lineEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The zero-width space marks a bulleted paragraph. Numbered spans are also removed for
        // empty text, while other types are kept when the text is empty. Only this instance is
        // removed, and the current pass still draws.
        if (bulletType == BULLET_NUMBER) {
            if (text.isEmpty() || text[start] != '\u200B') {
                (spannedText as Spannable).removeSpan(this)
            }
        } else if (text.isNotEmpty() && text[start] != '\u200B') {
            (spannedText as Spannable).removeSpan(this)
        }

        if (bulletType == BULLET_CIRCLE) {
            val fm = paint.fontMetrics
            // Font ascent is negative, so this sum is the positive line height.
            val textHeight = fm.descent - fm.ascent + fm.leading
            val spacing = DensityUtils.dpToPx(2.0f)
            val circleDiameter = (spacing + textHeight).toFloat()

            val lineNum = layout.getLineForOffset(start)
            val left = layout.getLineLeft(lineNum)
            val margin = getLeadingMargin(true)

            val marginDelta = left - margin


            // If the line's left edge is 0, the center sits at gapWidth + bulletSize. For example,
            // with gap 24 and size 11 the center is at 35 and the circle spans 24 to 46, inside
            // the 70 px margin.
            bulletXPosition =
                (if (left == 0f) gapWidth.toFloat() else marginDelta + gapWidth) + bulletSize

            // debug text, built but not output
            val infoString = "SPAN_BULLET_CIRCLE xPosition = $bulletXPosition"


            // The paint is shared with text drawing, so its style is saved here and restored after
            // the circle.
            val paintStyle = paint.style
            paint.style = Paint.Style.FILL


            // The circle is centered half a line-plus-2dp below the top of the line.
            bulletYPosition = top.toFloat() + circleDiameter / 2

            var aRadius: Float = bulletSize.toFloat()

            canvas.drawCircle(bulletXPosition, bulletYPosition, aRadius, paint)


            paint.style = paintStyle
        } else if (bulletType == BULLET_NUMBER) {
            val thisNumber = layout.getLineForOffset(start)
            val leftNumber = layout.getLineLeft(thisNumber)
            val marginNumber = getLeadingMargin(true)
            // debug text, built but not output
            val lineInfoString = "===== SPAN_BULLET_NUMBER left = $leftNumber line = $thisNumber"
            val marginNumberDelta = leftNumber - marginNumber;
            // The x position is the left edge of the text, which uses the same gap offset as the
            // circle's left edge.
            val bulletXPositionNumber =
                if (leftNumber == 0f) gapWidth.toFloat() else marginNumberDelta + gapWidth

            val infoString =
                ("SPAN_BULLET_NUMBER left = " + leftNumber + " dir = " + dir + " xPosition = " + bulletXPositionNumber)


            val paintStyle = paint.style
            val paintTextSize = paint.textSize
            paint.style = Paint.Style.FILL
            // The number is drawn 2 px larger at the text baseline, e.g. "4.", and the original
            // size is restored afterward.
            paint.textSize =paintTextSize+2
            canvas.drawText(
                "$number.", bulletXPositionNumber,
                baseline.toFloat(), paint
            )
            paint.style = paintStyle
            paint.textSize = paintTextSize
        } else {
            val fm = paint.fontMetrics
            val textHeight = fm.descent - fm.ascent + fm.leading
            val spacing = DensityUtils.dpToPx(2.0f)
            val circleDiameter = (spacing + textHeight).toFloat()

            val lineNum = layout.getLineForOffset(start)
            val left = layout.getLineLeft(lineNum)
            val margin = getLeadingMargin(true)

            val marginDelta = left - margin


            // There is no + bulletSize here because the icon bounds start at this left edge, which
            // lines up with where the circle's left edge would be.
            bulletXPosition =
                if (left == 0f) gapWidth.toFloat() else marginDelta + gapWidth

            // debug text, built but not output
            val infoString = "SPAN_BULLET_OTHER xPosition = $bulletXPosition"

            val paintStyle = paint.style
            paint.style = Paint.Style.FILL

            // Subtracting bulletSize gives the icon square the same vertical center as the circle.
            bulletYPosition = top.toFloat() + circleDiameter / 2 - bulletSize
            // SRC_ATOP tints the icon's opaque pixels with the current text color.
            bulletIcon?.colorFilter = PorterDuffColorFilter(paint.color, PorterDuff.Mode.SRC_ATOP)

            bulletIcon?.setBounds(
                bulletXPosition.toInt(),
                bulletYPosition.toInt(),
                bulletXPosition.toInt() + 2 * bulletSize,
                bulletYPosition.toInt() + 2 * bulletSize
            )

            bulletIcon?.draw(canvas)

            paint.style = paintStyle
        }
    }

    companion object {
        private const val BULLET_CIRCLE = "circle"
        private const val BULLET_NUMBER: String = "number"
    }
}
