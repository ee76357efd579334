package connection

import java.net.ProxySelector

/** The client settings connections are made with; [config] holds the proxy settings. */
class ClientConfig(@JvmField val config: Config) {
    /** Chooses the proxies for a request when no proxy is set explicitly. */
    class Config(@JvmField val proxySelector: ProxySelector)
}
