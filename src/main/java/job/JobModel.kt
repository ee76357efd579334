package job

import java.io.Serializable

/**
 * A scheduled job: its id, the receiver class that runs it, when it first triggers (epoch
 * milliseconds) and how often it repeats (milliseconds).
 */
data class JobModel(
    val jobId: Int,
    val receiverClassName: String,
    val time: Long,
    val interval: Long
) : Serializable
