/*
 * Gets a codec from the transmitter for the call in chain.b, wraps it in a c_2 exchange stored on
 * that call, sets two flags under the call's lock, and continues the chain with that exchange; it
 * fails if real.F is already set.
 */
package connection

import app.net.body.r_2
import app.net.body.x_2
import ho.f_2
import java.io.IOException

/**
 * 连接拦截器
 * 负责建立与服务器的连接，将请求传递给下一个拦截器
 */
object ConnectInterceptor : r_2 {

    /**
     * 拦截请求，建立网络连接
     * @param chain 拦截器链
     * @return 网络响应
     */
    @Throws(IOException::class)
    override fun a(chain: f_2): x_2 {
        val real = chain.b
        synchronized(real) {
            check(real.E) { "released" }
            check(!real.D)
            check(!real.C)
        }
        val transmitter = real.f!!
        val client = real.I
        // 查找可用连接并创建编解码器，失败时记录后重新抛出
        val codec = try {
            transmitter.a(chain.g, chain.h, chain.i, client.f, chain.f.c != "GET").k(client, chain)
        } catch (e: l_2) {
            transmitter.c(e.a)
            throw e
        } catch (e: IOException) {
            transmitter.c(e)
            // An IOException is reported to the transmitter and rethrown wrapped in l_2, so both
            // catch paths end by throwing l_2.
            throw l_2(e)
        }
        val exchange = c_2(real, real.b, transmitter, codec)
        real.B = exchange
        real.G = exchange
        synchronized(real) {
            real.C = true
            real.D = true
        }
        if (real.F) {
            throw IOException("Canceled")
        }
        return f_2.a(chain, 0, exchange, null, 61).b(chain.f)
    }


}
