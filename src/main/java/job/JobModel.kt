package job

import java.io.Serializable

/**
 * A scheduled job: its id, the receiver class that runs it, when it first triggers (epoch
 * milliseconds) and how often it repeats (milliseconds).
 */
data class JobModel(
    val jobId: Int,
    var receiverClassName: String,
    var time: Long,
    val interval: Long
) : Serializable {
    /** The job id doubles as the AlarmManager request code. */
    val requestCode: Int get() = jobId

    /** Fully qualified name of the receiver the alarm broadcast is sent to. */
    var receiverClass: String
        get() = receiverClassName
        set(value) { receiverClassName = value }

    /** Next trigger time in epoch milliseconds; repeating jobs move it forward. */
    var triggerTime: Long
        get() = time
        set(value) { time = value }
}
