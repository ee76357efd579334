package app.backup.callback

/** The outcome of a backup handed to [Callback.handle]: whether it succeeded, and why not. */
data class BackupResult(
    val success: Boolean,
    val message: String? = null
)
