/*
 * random looks up the calling thread's ThreadLocalRandom on every read instead of keeping one
 * instance.
 */
package mn

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomBase

/** Random source backed by the platform's [ThreadLocalRandom] of the calling thread. */
class a_2 : RandomBase() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
