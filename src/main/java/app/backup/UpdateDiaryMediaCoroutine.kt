/*
 * Saves one media item as a single-element list after resetting DiaryCounter.
 */
package app.backup

import app.tag.DiaryMedia
import qj.DiaryCounter

internal suspend fun updateDiaryMedia(diaryMedia: DiaryMedia) {
    DiaryCounter.reset()
    DiaryCounter.saveMedia(listOf(diaryMedia))
}
