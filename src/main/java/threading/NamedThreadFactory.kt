/*
 * Thread factory that gives every thread it creates the same fixed name and daemon flag.
 */
package threading

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
        @JvmField val name: String,
        @JvmField val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, name).apply { isDaemon = daemon }
    }
}
