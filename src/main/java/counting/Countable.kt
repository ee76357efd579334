/*
 * Contract for any object that reports a count as an integer.
 */
package counting

interface Countable {
    fun count(): Int
}
