/*
 * Holds the diaries and their media, tag-link, text, sticker and tag rows as separate flat lists,
 * which the backup step filters and zips. The companion fills these lists from one DiaryCounter
 * query and writes single diary rows back through the DAO from ServiceLocator.
 * DiaryCounter.prepare is called before each database access shown here. getAllDiary and
 * updateDiary use runBlocking, so they block the calling thread until the work finishes.
 */
package app.backup

import app.tag.AttachmentRecord
import app.tag.DiaryAttachment
import app.tag.DiaryEntry
import app.tag.DiaryMedia
import app.tag.DiaryRecord
import app.tag.DiaryTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import qj.DiaryCounter
import diary.db.ServiceLocator

/**
 * 从本地读取的要备份的日记数据
 */
data class DiaryDbModel(
    val diaryList: List<DiaryEntry>?,
    val diaryMediaList: List<DiaryMedia>?,
    val diaryTagList: List<DiaryAttachment>?,
    val diaryTextList: List<DiaryRecord>?,
    val diaryStickerList: List<AttachmentRecord>?,
    val tagList: List<DiaryTag>?
) {
    companion object {
        /**
         * The query runs on the IO dispatcher, while runBlocking keeps the caller waiting for the
         * flattened result.
         */
        fun getAllDiary(): DiaryDbModel = runBlocking {
            val diaryNotBackupList = withContext(Dispatchers.IO) {
                DiaryCounter.prepare()
                DiaryCounter.queryDiaryWithMedia(0)
            }
            val diaryListFile = mutableListOf<DiaryEntry>()
            val diaryMediaFile = mutableListOf<DiaryMedia>()
            val diaryTagFile = mutableListOf<DiaryAttachment>()
            val diaryTextFile = mutableListOf<DiaryRecord>()
            val diaryStickerFile = mutableListOf<AttachmentRecord>()
            val diaryTagListFile = mutableListOf<DiaryTag>()
            // Each query result adds its diary and that diary's child rows. A tag-link row is
            // built from the diary id and each tag's tagId. Tag rows are added once per diary, so
            // a tag used by two diaries appears twice in the tag list.
            for (item in diaryNotBackupList) {
                val diaryId = item.diary.id
                diaryListFile.add(item.diary)
                diaryMediaFile.addAll(item.mediaList)
                diaryTextFile.addAll(item.textList)
                diaryStickerFile.addAll(item.stickerList)
                diaryTagListFile.addAll(item.tagList)
                for (tagItem in item.tagList) {
                    val tagEntry = DiaryAttachment(diaryId, tagItem.tagId)
                    diaryTagFile.add(tagEntry)
                }
            }
            DiaryDbModel(
                diaryListFile,
                diaryMediaFile,
                diaryTagFile,
                diaryTextFile,
                diaryStickerFile,
                diaryTagListFile
            )
        }

        /**
         * Runs the DAO update inside runBlocking on the caller's thread, unlike update below,
         * which switches to the IO dispatcher.
         */
        fun updateDiary(diary: DiaryEntry) = runBlocking {
            DiaryCounter.prepare()
            ServiceLocator.getInstance().db.diaryDao().updateDiary(diary)
        }

        /** Stores one changed media row (e.g. a new path or hash found while backing up). */
        suspend fun updateMedia(media: DiaryMedia) = updateDiaryMedia(media)

        /** Stores one changed sticker row. */
        suspend fun updateSticker(sticker: AttachmentRecord) = updateDiarySticker(sticker)

        /** Stores one changed diary row on the IO dispatcher. */
        suspend fun update(diary: DiaryEntry) = withContext(Dispatchers.IO) {
            DiaryCounter.prepare()
            ServiceLocator.getInstance().db.diaryDao().updateDiary(diary)
        }

        /** Writes every table of a restored backup; true when all steps finished. */
        suspend fun save(model: DiaryDbModel): Boolean = model.save()
    }
}
