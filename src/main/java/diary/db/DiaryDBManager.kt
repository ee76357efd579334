/*
 * Holds one lazily created DiaryDB, opened under the name diary_db with migrations from schema 1
 * up to 4, and offers tag deletion and per-tag diary lookups over its diaryDao. Because
 * getInstance is synchronized, concurrent first calls build the database only once. DiaryCovert
 * reads db directly through the same instance. The two helpers are suspend functions, so they must
 * be called from a coroutine.
 */
package diary.db

import app.evlezo.AppContext
import callback.CallbackCommand
import com.belritro.diarybook.main.db.diary.DiaryDB
import database.DatabaseFactory
import app.tag.DiaryTag
import app.tag.DiaryWithMedia

class DiaryDBManager {
    val db: DiaryDB

    companion object {
        /**
         * Created on the first getInstance call and then reused; nothing here resets it.
         */
        private var instance: DiaryDBManager? = null
        @Synchronized
        fun getInstance(): DiaryDBManager {
            if (instance == null) {
                instance = DiaryDBManager()
            }
            return instance!!
        }
    }

    init {
        val builder = DatabaseFactory.databaseBuilder(AppContext.mAppInstance, DiaryDB::class.java, "diary_db")
        // schema migrations 1 -> 2 -> 3 -> 4
        builder.addMigrations(
            CallbackCommand(1, 2) {
                it.execSql("ALTER TABLE diary_media RENAME TO diary_media_temp")
                it.execSql("ALTER TABLE diary_sticker RENAME TO diary_sticker_temp")
                it.execSql("ALTER TABLE diary_text RENAME TO diary_text_temp")
                it.execSql("ALTER TABLE tag RENAME TO tag_temp")
                it.execSql(
                    "CREATE TABLE IF NOT EXISTS `diary_media` (`_id` INTEGER NOT NULL, `diaryId` INTEGER NOT NULL, `partIndex` INTEGER NOT NULL, `subPartIndex` INTEGER NOT NULL," +
                            " `fileName` TEXT NOT NULL, `localPath` TEXT NOT NULL, `originalPath` TEXT NOT NULL, `message` TEXT NOT NULL, `width` INTEGER NOT NULL," +
                            " `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `checkSum` TEXT NOT NULL, " +
                            "`addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`_id`))"
                )
                it.execSql(
                    "CREATE TABLE IF NOT EXISTS `diary_text` (`_id` INTEGER NOT NULL, `diaryId` INTEGER NOT NULL, `partIndex` INTEGER NOT NULL, `content` TEXT NOT NULL, `spanJson` TEXT NOT NULL, " +
                            "`addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`_id`))"
                )
                it.execSql("CREATE TABLE IF NOT EXISTS `tag` (`tagId` INTEGER NOT NULL, `tagContent` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`tagId`))")
                it.execSql(
                    "CREATE TABLE IF NOT EXISTS `diary_sticker` (`_id` INTEGER NOT NULL, `diaryId` INTEGER NOT NULL, `stickerPathFrom` INTEGER NOT NULL, `stickerPath` TEXT NOT NULL, " +
                            "`stickerWith` INTEGER NOT NULL, `stickerHeight` INTEGER NOT NULL, `stickerLeft` INTEGER NOT NULL, `stickerTop` INTEGER NOT NULL, `rotateAngle` REAL NOT NULL, " +
                            "`isMirrored` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`_id`))"
                )
                // INSERT with SELECT * matches columns by position, so each temp table must have
                // the same column count and order as its new definition.
                it.execSql("INSERT INTO diary_media SELECT * FROM diary_media_temp")
                it.execSql("INSERT INTO diary_sticker SELECT * FROM diary_sticker_temp")
                it.execSql("INSERT INTO diary_text SELECT * FROM diary_text_temp")
                it.execSql("INSERT INTO tag SELECT * FROM tag_temp")
                it.execSql("DROP TABLE diary_media_temp")
                it.execSql("DROP TABLE diary_sticker_temp")
                it.execSql("DROP TABLE diary_text_temp")
                it.execSql("DROP TABLE tag_temp")
            },
            CallbackCommand(2, 3) {
                // SQLite needs a non-null default to add a NOT NULL column. Existing stickers
                // therefore get an empty checksum here, and existing diaries get a backupTime of 0
                // in the next step.
                it.execSql("ALTER TABLE `diary_sticker` ADD COLUMN `stickerFileCheckSum` TEXT NOT NULL DEFAULT ''")
            },
            CallbackCommand(3, 4) {
                it.execSql("ALTER TABLE `diary` ADD COLUMN `backupTime` INTEGER NOT NULL DEFAULT 0")
            }
        )
        db = builder.build()
    }

    suspend fun deleteDiaryTag(tag: DiaryTag): Boolean {
        // Ids of zero or below are rejected without touching the database and reported as false.
        if (tag.tagId <= 0) {
            return false
        }
        // Relations are removed before the tag row, so no relation is left pointing at a deleted
        // tag.
        db.diaryDao().deleteTagRelations(tag)
        db.diaryDao().deleteTag(tag.tagId)
        return true
    }

    suspend fun getDiaryWithMediaListForTag(tagId: Long): ArrayList<DiaryWithMedia> {
        val list = db.diaryDao().getDiaryWithMediaForTag(tagId)
        // Each DAO row is copied into a new DiaryWithMedia with the same diary, media, text, tag
        // and sticker lists; if the DAO returns no rows, the result is an empty list.
        val result = arrayListOf<DiaryWithMedia>()
        list.forEach {
            val diaryWithMedia = DiaryWithMedia(
                it.diary,
                it.mediaList,
                it.textList,
                it.tagList,
                it.stickerList
            )
            result.add(diaryWithMedia)
        }
        return result
    }
}
