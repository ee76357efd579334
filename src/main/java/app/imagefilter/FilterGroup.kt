package app.imagefilter

/**
 * Several filters applied one after another, in list order, each to the previous one's output.
 */
open class FilterGroup(filters: List<ImageFilter> = emptyList()) : ImageFilter() {

    /** The filters in order; the group keeps the list it was given, so later changes apply. */
    val filters: MutableList<ImageFilter> = if (filters is MutableList<ImageFilter>) filters else ArrayList(filters)

    fun addFilter(filter: ImageFilter) {
        filters.add(filter)
    }

    override fun filterPixels(pixels: IntArray, width: Int, height: Int) {
        for (filter in filters) {
            filter.filterPixels(pixels, width, height)
        }
    }
}
