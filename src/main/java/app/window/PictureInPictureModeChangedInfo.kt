package app.window

/**
 * app内的画中画状态
 */
class PictureInPictureModeChangedInfo(
    val isInPictureInPictureMode: Boolean
)
