/*
 * Natural-order comparator whose reversed() returns the descending singleton rather than a
 * wrapper.
 */
package sort

/**
 * 升序比较器
 * 用于比较可比较的对象，按照升序排列
 */
object AscendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> =
        DescendingComparator
}
