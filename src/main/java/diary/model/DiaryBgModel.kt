/*
 * Describes one diary background that is serialized as JSON. The constructor sets the id, picture
 * path, colour and category, and the gradient, asset and hash fields are set afterwards. The
 * getters below store nothing and only expose those same fields under other names.
 */
package diary.model

/**
 * A diary background, kept as JSON (in a diary's diaryBgConfig and in the list of the user's own
 * pictures). It is one of: a picture ([imagePath], a file path or uri), a gradient ([colors], a
 * comma-separated list of colours, drawn along [orientation] such as "tl2br" or "tr2bl"), an
 * asset image ([assetPath], a path under the app assets) or a plain [color]. [id] 0 is the
 * default background and -1 the "add picture" tile; [categoryId] is the page it is listed on and
 * [hash] the checksum of its picture file, used by backups.
 */
class DiaryBgModel(
    var id: Int = 0,
    var imagePath: String? = null,
    var color: Int = 0,
    var categoryId: Int = 0
) {
    var colors: String? = null
    var orientation: String? = null
    /**
     * Non-null and empty by default, so assetFileName needs no null check: "bg/tile.png" gives
     * "tile.png", a path without '/' is returned whole, and "" stays "".
     */
    var assetPath: String = ""
    var hash: String? = null

    // Other names callers use for the same fields.

    val diaryBgId: Int
        get() = id

    /**
     * type is the id itself, so 0 and -1 mark the default and the add-picture tile here too.
     */
    val type: Int
        get() = id

    val path: String?
        get() = imagePath

    val imageUri: String?
        get() = imagePath

    val filePath: String?
        get() = imagePath

    val pictureUrl: String?
        get() = imagePath

    val bgColor: Int
        get() = color

    val angle: String?
        get() = orientation

    /**
     * gradientStart returns the orientation string and gradientEnd returns the colour list, not
     * two colour stops.
     */
    val gradientStart: String?
        get() = orientation

    val gradientEnd: String?
        get() = colors

    val bgAssetPath: String
        get() = assetPath

    val tilePath: String?
        get() = assetPath

    /** The file name part of [assetPath]. */
    val assetFileName: String
        get() = assetPath.substringAfterLast('/')

    /** The file name part of [assetPath]. */
    val tileName: String
        get() = assetFileName
}
