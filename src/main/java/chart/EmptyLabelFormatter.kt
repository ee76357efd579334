package chart

import l8.d_2

class EmptyLabelFormatter : d_2() {
    /**
     * Every value maps to an empty label.
     */
    override fun a(value: Float): String = ""
}
