/*
 * A language change clears FontLoader's cache, so the next load or loadFont reads each font again.
 */
package font

/** Keeps loaded fonts in step with the app language. */
object FontManager {
    /**
     * Called when the user picks another language: fonts loaded so far may not suit it, so they
     * are loaded afresh on next use.
     */
    @JvmStatic
    fun onLanguageChanged() {
        FontLoader.clearCache()
    }
}
