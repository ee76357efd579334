/*
 * Holds the reminder switch, reminder time and pin flag as public mutable fields.
 * DiaryPushModelProvider moves them to and from DataStoreCore under four fixed keys. load builds a
 * new model from the stored values on every call, and save writes all four fields. Edits to a
 * model therefore persist only once it is passed to save.
 */
package diary.push

import app.datastore.DataStoreCore

/**
 * The daily diary reminder settings: whether the reminder is on, its time of day, and whether the
 * pinned (ongoing) notification is shown. Kept in the data store.
 */
class DiaryPushModel(
    @JvmField var enable: Boolean,
    @JvmField var pushHour: Int,
    @JvmField var pushMinute: Int,
    @JvmField var openPinNotification: Boolean
) {
    fun getPushHour(): Int = pushHour

    fun getPushMinute(): Int = pushMinute

    fun isOpenPinNotification(): Boolean = openPinNotification

    /** Reads and writes the settings. */
    object DiaryPushModelProvider {
        private const val KEY_ENABLE = "diary_push_enable"
        private const val KEY_HOUR = "diary_push_hour"
        private const val KEY_MINUTE = "diary_push_minute"
        private const val KEY_OPEN_PIN = "diary_push_open_pin"

        /** The stored settings; by default the reminder is on at 21:00 and the pin is off. */
        @JvmStatic
        fun load(): DiaryPushModel {
            val store = DataStoreCore.getInstance()
            // Each key falls back to its own default separately, so a store that holds only the
            // hour still yields an enabled reminder at minute 0.
            return DiaryPushModel(
                store.getBoolean(KEY_ENABLE, true),
                store.getInt(21, KEY_HOUR),
                store.getInt(0, KEY_MINUTE),
                store.getBoolean(KEY_OPEN_PIN, false)
            )
        }

        @JvmStatic
        fun save(model: DiaryPushModel) {
            val store = DataStoreCore.getInstance()
            store.putBoolean(KEY_ENABLE, model.enable)
            store.putInt(model.pushHour, KEY_HOUR)
            store.putInt(model.pushMinute, KEY_MINUTE)
            store.putBoolean(KEY_OPEN_PIN, model.openPinNotification)
        }
    }

    companion object {
        /** Same as [DiaryPushModelProvider]. */
        @JvmField
        val provider = DiaryPushModelProvider
    }
}
