package util.random

import java.util.Random

/**
 * Random source that forwards its calls to a [Random] instance supplied by subclasses.
 */
abstract class RandomBase : RandomProvider() {
    abstract val random: Random

    /**
     * Both calls go to the subclass-supplied Random on each call.
     */
    public fun nextInt2(): Int = random.nextInt()
    public fun nextIntBounded(bound: Int): Int = random.nextInt(bound)
}
