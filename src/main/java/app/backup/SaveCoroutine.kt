/*
 * Persists each non-null list of a DiaryDbModel, one step per list on the IO dispatcher, in a
 * fixed order: diaries, media, attachments, records, stickers, then tags. Each step resets
 * DiaryCounter, then passes its list to DiaryCounter or to the DAO from ServiceLocator.
 */
package app.backup

import diary.db.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qj.DiaryCounter

/**
 * Each withContext suspends until its step ends, so steps never overlap. The result is always
 * true, but an exception stops the sequence before later lists are saved.
 */
internal suspend fun DiaryDbModel.save(): Boolean {
    withContext(Dispatchers.IO) { this@save.saveDiaries() }
    withContext(Dispatchers.IO) { this@save.saveMedia() }
    withContext(Dispatchers.IO) { this@save.saveAttachments() }
    withContext(Dispatchers.IO) { this@save.saveRecords() }
    withContext(Dispatchers.IO) { this@save.saveStickers() }
    withContext(Dispatchers.IO) { this@save.saveBackups() }
    return true
}

private suspend fun DiaryDbModel.saveDiaries() {
    // Null titles are filled in before saving.
    diaryList?.forEach { if (it.title == null) it.title = "" }
    diaryList?.let {
        DiaryCounter.reset()
        DiaryCounter.saveDiaries(it)
    }
}

private suspend fun DiaryDbModel.saveMedia() {
    diaryMediaList?.let {
        DiaryCounter.reset()
        DiaryCounter.saveMedia(it)
    }
}

private suspend fun DiaryDbModel.saveAttachments() {
    diaryTagList?.let {
        DiaryCounter.reset()
        ServiceLocator.getInstance().db.diaryDao().insertAttachments(it)
    }
}

private suspend fun DiaryDbModel.saveRecords() {
    diaryTextList?.let {
        DiaryCounter.reset()
        ServiceLocator.getInstance().db.diaryDao().insertRecords(it)
    }
}

private suspend fun DiaryDbModel.saveStickers() {
    diaryStickerList?.forEach { if (it.path == null) it.path = "" }
    diaryStickerList?.let {
        DiaryCounter.reset()
        DiaryCounter.saveStickers(it)
    }
}

private suspend fun DiaryDbModel.saveBackups() {
    tagList?.let {
        DiaryCounter.reset()
        ServiceLocator.getInstance().db.diaryDao().insertTags(it)
    }
}
