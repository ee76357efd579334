package sn

/**
 * A task that resumes a continuation with a result it holds as a state object: a [Failure] for an
 * exception, anything else for a successful value.
 */
abstract class PendingTask<in T> {
    /** Takes the state to resume with. */
    abstract fun takeState(): Any?

    /** The exception a failed state carries, or null for a successful one. */
    open fun exceptionOf(state: Any?): Throwable? = (state as? Failure)?.cause

    /** The value of a successful state. */
    @Suppress("UNCHECKED_CAST")
    open fun <T> successValue(state: Any?): T = state as T

    /** The state of a task that failed with [cause]. */
    class Failure(@JvmField val cause: Throwable)
}
