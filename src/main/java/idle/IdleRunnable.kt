/*
 * A MessageQueue idle handler that runs its task on the first idle.
 */
package idle

import android.os.MessageQueue

/** Runs [task] once, the first time the message queue goes idle, and then removes itself. */
class IdleRunnable(private val task: Runnable) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        task.run()
        // Returning false removes this handler, so the task runs only once.
        return false
    }
}
