package util

import java.util.Collections

/** Lists that cannot be changed afterwards. */
object ListUtils {
    /** An unmodifiable list of the given elements. */
    @JvmStatic
    fun <T> immutableListOf(elements: Array<T>): List<T> =
        Collections.unmodifiableList(elements.toList())

    /** An unmodifiable copy of list; later changes to list do not show in it. */
    @JvmStatic
    fun <T> toImmutableList(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))
}
