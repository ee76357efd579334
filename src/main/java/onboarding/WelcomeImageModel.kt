/*
 * Data class for a welcome image, given by asset name or file path, with a day flag and a mutable
 * selection.
 */
package onboarding

data class WelcomeImageModel(val assetFileName: String?, val filePath: String?,
                             val isDay: Boolean, var isSelected: Boolean) {

    /**
     * A null assetFileName yields "welcome/image/null", because string concatenation prints null
     * as text.
     */
    fun getAssetPath(): String {
        return "welcome/image/" + assetFileName
    }
}
