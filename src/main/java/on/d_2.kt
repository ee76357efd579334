/*
 * Declares d_2, a function from D and E to V that is also an e_2 and adds e.
 */
package on

import kotlin.jvm.functions.Function2 as p_2

interface d_2<D, E, V> : e_2<V>, p_2<D, E, V> {
    fun e(): Unit
}
