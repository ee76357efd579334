/*
 * The class is open so a subclass can replace this behavior; the base only calls
 * Throwable.addSuppressed.
 */
package platform

/** What the running platform offers for exceptions: attaching suppressed exceptions. */
open class PlatformHelper {
    /** Records [exception] as suppressed by [cause] (nothing happens when they are the same). */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable is given
        // itself, which this identity check avoids.
        if (cause !== exception) {
            cause.addSuppressed(exception)
        }
    }
}
