/*
 * Attaches suppressed exceptions to a Throwable by calling Throwable's public
 * addSuppressed(Throwable) through reflection. The method is looked up once, when the nested
 * companion is first initialized. If the lookup finds nothing, adding does nothing.
 */
package throwables

import java.lang.reflect.Method

open class SuppressionHelper {
    class AddSuppressedMethod {
        companion object {
            @JvmField
            val addSuppressed: Method?

            init {
                var method: Method? = null
                val methods = Throwable::class.java.methods
                for (m in methods!!) {
                    if (m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                        method = m
                        break
                    }
                }
                addSuppressed = method

                // check if getSuppressed exists
                for (m in methods) {
                    if (m.name == "getSuppressed") {
                        break
                    }
                }
            }
        }
    }

    /**
     * Adds [exception] to the suppressed exceptions of [cause] through reflection;
     * does nothing when no `addSuppressed(Throwable)` method was found.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method: Method? = AddSuppressedMethod.addSuppressed
        if (method != null) {
            // Method.invoke wraps whatever addSuppressed throws in InvocationTargetException. This
            // includes IllegalArgumentException when exception is cause itself, and
            // NullPointerException for a null exception.
            method.invoke(cause, exception)
        }
    }
}
