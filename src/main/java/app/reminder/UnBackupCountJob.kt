/*
 * Counts diaries not covered by any backup record, where a diary is covered only if a record lists
 * its id with the same update time.
 */
package app.reminder

import app.backup.BackupRecordModel
import app.backup.DiaryDbModel

class UnBackupCountJob(
    private val records: List<BackupRecordModel>?,
    private val dbModel: DiaryDbModel,
) {
    fun execute(): Int {
        // With no record list at all, every diary counts as not backed up.
        return if (records != null) {
            var count = 0
            val allDiaries = dbModel.diaryList
            if (allDiaries.isNullOrEmpty()) {
                return 0
            }

            for (diary in allDiaries) {
                // An edited diary's new update time no longer matches, so it counts again.
                val isBackedUp = records.any { record ->
                    record.diaryInfoList?.any { info ->
                        info.diaryId == diary.id && info.lastUpdateTime == diary.updateTime
                    } == true
                }
                if (!isBackedUp) {
                    count++
                }
            }
            count
        } else {
            dbModel.diaryList?.size ?: 0
        }
    }

}
