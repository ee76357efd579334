/*
 * Saves one sticker record as a single-element list after resetting DiaryCounter.
 */
package app.backup

import app.tag.AttachmentRecord
import qj.DiaryCounter

internal suspend fun updateDiarySticker(diarySticker: AttachmentRecord) {
    DiaryCounter.reset()
    DiaryCounter.saveStickers(listOf(diarySticker))
}
