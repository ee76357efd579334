/*
 * Chart formatter that returns an empty label for any value.
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter as d_2

class EmptyLabelFormatter : d_2() {
    override fun a(value: Float): String = ""
}
