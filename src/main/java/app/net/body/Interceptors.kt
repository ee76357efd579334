package app.net.body

import ho.f_2

/**
 * A step in handling a network call: given the chain, it produces the response (usually by
 * passing the request on along the chain).
 */
interface r_2 {
    fun a(chain: f_2): x_2
}

/**
 * The response of a network call, as the interceptor chain passes it back.
 */
open class x_2
