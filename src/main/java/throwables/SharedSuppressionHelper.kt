/*
 * Holds one shared PlatformHelper instance, exposed to Java as a static field.
 */
package throwables

import platform.PlatformHelper

object SharedSuppressionHelper {
    @JvmField
    val instance = PlatformHelper()
}
