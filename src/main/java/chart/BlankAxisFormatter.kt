/*
 * Formats every chart value as an empty string, hiding labels.
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter as d_2

class BlankAxisFormatter : d_2() {
    override fun a(value: Float): String = ""
}
