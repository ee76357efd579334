package app.window

import androidx.core.util.Consumer as ValueConsumer

/**
 * Listeners are added and removed in pairs as for multi-window mode; each event carries only the
 * picture-in-picture flag.
 */
interface PictureInPictureModeProvider {
    /**
     * 添加提供一个画中画状态变化的监听器.
     *
     * 在 [PictureInPictureModeProvider] 提供方存在期间，该侦听器将一直处于激活状态，直到被结束掉，或者调用
     * [removeOnPictureInPictureModeChangedListener] 回调.
     *
     * @param listener  用于监听来自提供方 [PictureInPictureModeChangedInfo] 事件
     */
    fun addOnPictureInPictureModeChangedListener(listener: ValueConsumer<PictureInPictureModeChangedInfo>)
    /**
     * 移除一个画中画状态变化的监听器.
     *
     * @param listener  用于监听来自提供方 [PictureInPictureModeChangedInfo] 事件
     */
    fun removeOnPictureInPictureModeChangedListener(listener: ValueConsumer<PictureInPictureModeChangedInfo>)
}
