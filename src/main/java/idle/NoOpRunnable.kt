/*
 * A Runnable whose run method is empty.
 */
package idle

/** Does nothing; posting it wakes a sleeping message queue so it can go idle again. */
class NoOpRunnable : Runnable {
    override fun run() {}
}
