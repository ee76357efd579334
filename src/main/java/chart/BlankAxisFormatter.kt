package chart

import l8.d_2

class BlankAxisFormatter : d_2() {
    /**
     * Always returns an empty string, so no axis text is drawn.
     */
    override fun a(value: Float): String = ""
}
