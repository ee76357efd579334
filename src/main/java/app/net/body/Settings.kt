/*
 * Maps numeric setting ids to int values. Impl keeps them in a HashMap, and set returns the same
 * Impl so calls can be chained.
 */
package app.net.body

/**
 * Connection settings, as numbered values.
 */
interface Settings {
    /** The value of setting [id], or [default] when it is not set. */
    fun get(id: Int, default: Int): Int

    /** Settings kept in memory. */
    class Impl : Settings {
        private val values = HashMap<Int, Int>()

        fun set(id: Int, value: Int): Impl {
            values[id] = value
            return this
        }

        override fun get(id: Int, default: Int): Int = values[id] ?: default
    }
}
