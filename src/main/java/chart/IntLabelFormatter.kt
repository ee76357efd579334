/*
 * Labels chart values as integers by truncation, so 2.9 shows "2".
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter as d_2

class IntLabelFormatter : d_2() {

    override fun a(value: Float): String {
        return value.toInt().toString()
    }
}
