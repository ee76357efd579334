/*
 * Holds the platform SDK level, read once when a_3 is first used.
 */
package fn

/** Facts about the platform the code runs on. */
object a_2 {
    object a_3 {
        /**
         * The Android SDK level, read by reflection so that this also loads off Android; null
         * when it cannot be read.
         */
        @JvmField
        val a: Int? = try {
            // as? yields null when the value is not an Int.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }
    }
}
