/*
 * Turns a list of key functions into one Comparator that tries the keys in order.
 */
package sort

/**
 * Compares two values by each selector in turn; the first selector that tells them apart decides.
 * Null selector results sort before non-null ones.
 */
class SelectorComparator(
    private val selectors: Array<out (Any?) -> Comparable<*>?>
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        for (selector in selectors) {
            @Suppress("UNCHECKED_CAST")
            val first = selector(a) as Comparable<Any?>?
            val second = selector(b) as Comparable<Any?>?
            val result = when {
                // The identity test covers two nulls and the same object. Example with selectors
                // (length, name): "ab" and "cd" tie on length 2, so name decides and the result is
                // negative.
                first === second -> 0
                first == null -> -1
                second == null -> 1
                else -> first.compareTo(second)
            }
            if (result != 0) {
                return result
            }
        }
        // Values equal under every selector, or a comparator with no selectors, give 0.
        return 0
    }
}
