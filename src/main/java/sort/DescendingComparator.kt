/*
 * Swaps the operands of compareTo for reverse natural order; reversed() returns the ascending
 * singleton.
 */
package sort

/**
 * 降序比较器
 * 用于比较可比较的对象，按照降序排列
 */
object DescendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> =
        AscendingComparator
}
