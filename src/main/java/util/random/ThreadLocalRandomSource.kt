package util.random

import java.util.Random

/**
 * A thread safe random number generator, which delegates to a thread-local [Random] instance.
 */
class ThreadLocalRandomSource : RandomBase() {
    /**
     * One holder per source; each thread lazily gets its own Random.
     */
    @JvmField
    val localRandom = RandomHolder()

    // Every thread has its own instance of Random.
    override val random: Random
        get() = localRandom.get()

    class RandomHolder : ThreadLocal<Random>() {
        // Created on first get() in each thread, so threads never share a Random.
        override fun initialValue(): Random = Random()
    }
}
