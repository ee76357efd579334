/*
 * Truncates each chart value to integer text, so -1.7 becomes "-1".
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter as d_2

class IntValueFormatter : d_2() {
    override fun a(value: Float): String {
        return value.toInt().toString()
    }
}
