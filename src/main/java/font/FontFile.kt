/*
 * Gives Java callers a static path() over getHomeTopImagePath.
 */
package font

import app.font.getHomeTopImagePath

/** Where the custom home top image is stored. */
object FontFile {
    @JvmStatic
    fun path(): String = getHomeTopImagePath()
}
