/*
 * Diary id and update time recorded per diary in a backup.
 */
package app.backup

data class BackupItemDiaryInfo(
    val diaryId: Long,
    val lastUpdateTime: Long
)
