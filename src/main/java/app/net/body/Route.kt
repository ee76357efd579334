package app.net.body

import java.net.InetSocketAddress
import java.net.Proxy

/**
 * One way to reach a server: the proxy used (Proxy.NO_PROXY for direct) and the socket address
 * connected to. Routes are equal when both parts are equal.
 */
data class Route(val proxy: Proxy, val socketAddress: InetSocketAddress)
