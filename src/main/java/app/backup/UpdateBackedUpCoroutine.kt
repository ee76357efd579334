/*
 * Stamps each diary with the backed-up state and the current time, saves the list through
 * DiaryCounter, and returns it, or null when absent.
 */
package app.backup

import app.tag.DiaryEntry
import qj.DiaryCounter

internal suspend fun DiaryDbModel.updateBackedUp(): List<DiaryEntry>? {
    diaryList?.forEach {
        // 3 marks the entry as backed up
        it.backupState = 3
        it.backupTime = System.currentTimeMillis()
    }
    diaryList?.let {
        DiaryCounter.reset()
        DiaryCounter.saveDiaries(it)
    }
    return diaryList
}
