/*
 * Attaches one throwable to another as suppressed. It calls Throwable.addSuppressed directly when
 * the SDK level is 19 or higher, or when it cannot be read, and otherwise defers to the parent
 * helper.
 */
package app.exception.handler

import throwables.SuppressionHelper

open class SuppressingExceptionHandler : SuppressionHelper() {

    object SdkVersion {
        /**
         * Read by reflection; a missing class, a non-Int value or a value of zero or less all
         * become null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT").get(null).let { if (it is Int) it else null }
        } catch (e: Throwable) {
            null
        }.let { if (it != null && it > 0) it else null }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // 对于 SDK_INT 大于等于 19 的直接使用 addSuppressed
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
