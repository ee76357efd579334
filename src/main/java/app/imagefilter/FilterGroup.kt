/*
 * Combines filters into one filter that runs them in sequence over a single shared pixel array.
 */
package app.imagefilter

/**
 * Several filters applied one after another, in list order, each to the previous one's output.
 */
open class FilterGroup(filters: List<ImageFilter> = emptyList()) : ImageFilter() {

    /** The filters in order; the group keeps an ArrayList it was given, so later changes to it apply. */
    val filters: MutableList<ImageFilter> = if (filters is ArrayList<ImageFilter>) filters else ArrayList(filters)

    fun addFilter(filter: ImageFilter) {
        filters.add(filter)
    }

    /**
     * Every filter works on the same array, so each one sees the output of the one before it; an
     * empty group leaves the pixels unchanged.
     */
    override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
        for (filter in filters) {
            filter.filterPixels(pixels, width, height)
        }
    }
}
