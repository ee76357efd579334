/*
 * Builds, on demand, the list of proxies to try for one request. A proxy set on the provider wins
 * outright, and a URI with no host gets only a direct connection. Otherwise the client's
 * ProxySelector decides.
 */
package connection

import app.net.body.HttpRequest
import java.net.Proxy
import java.net.URI
import kotlin.jvm.internal.Lambda
import util.ListUtils

class ProxyListProvider(
    val client: ClientConfig,
    val proxy: Proxy?,
    val request: HttpRequest
) : Lambda<List<Proxy>>(0), Function0<List<Proxy>> {
    public override fun invoke(): List<Proxy> {
        val proxy: Proxy? = this.proxy
        return if (proxy != null) {
            // The selector is never consulted when a proxy was set.
            listOf(proxy)
        } else {
            val uri: URI = request.toUri()
            if (uri.getHost() == null) {
                ListUtils.immutableListOf(arrayOf<Proxy>(Proxy.NO_PROXY))
            } else {
                // The selector may hand back null or an empty list; both fall back to a direct connection.
                val list: List<Proxy>? = client.config.proxySelector
                    .select(uri)
                // A non-empty selector result is copied into an immutable list, keeping the
                // selector's order.
                if (list != null && !list.isEmpty()) ListUtils.toImmutableList(list) else ListUtils.immutableListOf(
                    arrayOf<Proxy>(
                        Proxy.NO_PROXY
                    )
                )
            }
        }
    }
}
