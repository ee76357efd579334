/*
 * Describes one formatting span over a text range: a type code, start and end, text size, text and
 * background colors, and an optional bullet name. The companion object lists the type codes and
 * bullet names. hashCode and toString are overridden, while equals remains the generated
 * data-class version.
 */
package richtext.span

data class SpanModel(
    val spanType: Int,
    val spanStart: Int,
    val spanEnd: Int,
    val spanTextSize: Int,
    var spanBulletName: String?,
    val spanTextColor: Int,
    val spanTextBgColor: Int
) {
    // The bullet name is hashed and printed after the colors.
    override fun hashCode(): Int {
        // This uses the usual multiply-by-31 chain over the same seven fields that the generated
        // equals compares, so equal models hash alike; for example, spanType 1 with every other
        // value 0 and no bullet gives 31^6 = 887503681.
        val result = (((((spanType * 31 + spanStart) * 31 + spanEnd) * 31 + spanTextSize) * 31 + spanTextColor) * 31 +
            spanTextBgColor) * 31
        return result + (spanBulletName?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "SpanModel(spanType=$spanType, spanStart=$spanStart, spanEnd=$spanEnd, spanTextSize=$spanTextSize, " +
            "spanTextColor=$spanTextColor, spanTextBgColor=$spanTextBgColor, spanBulletName=$spanBulletName)"

    /**
     * The type codes run from 1 to 8, so 0 is not among them.
     */
    companion object {
        const val SPAN_BOLD = 1
        const val SPAN_ITALIC = 2
        const val SPAN_UNDERLINE = 3
        const val SPAN_TEXT_SIZE = 4
        const val SPAN_TEXT_COLOR = 5
        const val SPAN_TEXT_BG_COLOR = 6
        const val SPAN_BULLET = 7
        const val SPAN_STRIKE_THROUGH = 8

        const val SPAN_BULLET_HEART = "heart"
        const val SPAN_BULLET_CIRCLE = "circle"
        const val SPAN_BULLET_DIAMOND = "diamond"
        const val SPAN_BULLET_STAR = "star"
        const val SPAN_BULLET_ALARM = "alarm"
        const val SPAN_BULLET_CROSS = "cross"
        const val SPAN_BULLET_TICK = "tick"
        const val SPAN_BULLET_TRIANGLE = "triangle"
        const val SPAN_BULLET_NUMBER = "number"
    }
}
