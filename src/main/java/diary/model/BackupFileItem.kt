/*
 * Holds one backup file record. Only the four constructor fields take part in data-class equality,
 * copy and toString. The extra getters just return those same fields under other names.
 */
package diary.model

/**
 * A local backup file: its name and path, when it was made (epoch milliseconds) and its size in
 * bytes. Kept as JSON in the data store, so the four constructor fields are the stored ones.
 */
data class BackupFileItem(
    val backupFileName: String,
    val backupFilePath: String,
    val createAt: Long,
    val fileLength: Long
) {
    // Other names callers use for the same fields.

    val fileName: String
        get() = backupFileName

    val filePath: String
        get() = backupFilePath

    val timestamp: Long
        get() = createAt

    val size: Long
        get() = fileLength
}
