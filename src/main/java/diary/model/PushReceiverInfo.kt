/*
 * Records when a push was received, as a date string and a time value, plus the push time, and
 * compares, hashes and prints them together with a fixed source tag.
 */
package diary.model

class PushReceiverInfo(
    val pushReceiverDate: String,
    val pushReceiverTime: Long,
    val pushTime: Long
) {
    /**
     * Not a constructor parameter and private, so it is "alarm" on every instance; it never tells
     * two instances apart in equals but does appear in toString.
     */
    private val pushFrom: String = "alarm"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushReceiverInfo) return false
        if (pushReceiverDate != other.pushReceiverDate) return false
        if (pushReceiverTime != other.pushReceiverTime) return false
        if (pushFrom != other.pushFrom) return false
        if (pushTime != other.pushTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pushReceiverDate.hashCode()
        result = 31 * result + pushReceiverTime.hashCode()
        result = 31 * result + pushFrom.hashCode()
        result = 31 * result + pushTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushReceiverInfo(pushReceiverDate=$pushReceiverDate, pushReceiverTime=$pushReceiverTime, pushFrom=$pushFrom, pushTime=$pushTime)"
    }

    companion object {
        const val PUSH_FROM_FCM = "fcm"
        const val PUSH_FROM_ALARM = "alarm"
        const val KEY_PUSH_RECEIVER_INFO = "push_receiver_info"
    }
}
