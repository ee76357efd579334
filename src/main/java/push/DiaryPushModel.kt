/*
 * getInstance copies the stored reminder settings into mutable properties and returns a new object
 * on every call. Edits stay in memory until apply writes all four values back as a new stored
 * model, so changes are lost if apply is never called.
 */
package push

import diary.push.DiaryPushModel as StoredPushModel

/**
 * The daily diary reminder settings as the settings screen edits them: whether the reminder is on,
 * its time and whether the pinned notification is shown. [getInstance] reads the stored settings
 * (the same ones diary.push.DiaryPushModel keeps); changes are stored by [apply].
 */
class DiaryPushModel private constructor(stored: StoredPushModel) {
    var isOpen: Boolean = stored.enable
    var hour: Int = stored.pushHour
    var minute: Int = stored.pushMinute
    var isOpenPin: Boolean = stored.openPinNotification

    /** Turns the reminder on or off. */
    fun setEnabled(enabled: Boolean) {
        isOpen = enabled
    }

    /** Stores the settings. */
    fun apply() {
        // All four fields are written together, so apply also rewrites fields this screen never
        // changed, using the values read when the instance was made.
        StoredPushModel.DiaryPushModelProvider.save(StoredPushModel(isOpen, hour, minute, isOpenPin))
    }

    companion object {
        /** The stored settings, read now. */
        @JvmStatic
        fun getInstance(): DiaryPushModel = DiaryPushModel(StoredPushModel.DiaryPushModelProvider.load())
    }
}
