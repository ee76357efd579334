package access

import app.font.hasHomeTopImage

/** Whether features that depend on user content are available. */
object FeatureAccess {
    /** The custom home top image can stay on only when an image has been saved for it. */
    @JvmStatic
    fun isUnlocked(): Boolean = hasHomeTopImage()
}
