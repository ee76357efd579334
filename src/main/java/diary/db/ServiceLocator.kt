/*
 * Gives the app one shared access point to the diary database. Every db read and every tag call
 * goes to DiaryDBManager.getInstance() at the moment of use, so the locator keeps no database
 * reference of its own. The two suspend functions must be called from a coroutine.
 */
package diary.db

import app.tag.DiaryTag
import app.tag.DiaryWithMedia
import com.belritro.diarybook.main.db.diary.DiaryDB
import dao.DiaryDao

/**
 * Hands out the diary database of [DiaryDBManager] and its tag operations. There is one instance;
 * the database itself is opened when it is first asked for.
 */
class ServiceLocator private constructor() {
    /** The diary database. */
    val db: DiaryDB
        get() = DiaryDBManager.getInstance().db

    /** The diary database (same as [db]). */
    val database: DiaryDB
        get() = db

    /** Deletes the tag and all its links to diaries; false for a tag that was never stored. */
    suspend fun deleteTag(tag: DiaryTag): Boolean = DiaryDBManager.getInstance().deleteDiaryTag(tag)

    /** The diaries carrying the tag, newest first. */
    suspend fun getDiariesByTag(tagId: Long): List<DiaryWithMedia> =
        DiaryDBManager.getInstance().getDiaryWithMediaListForTag(tagId)

    companion object {
        // Created when the companion class loads; the locator holds no state of its own.
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}

/** The DAO of the diary database. */
fun getAppDao(): DiaryDao = ServiceLocator.getInstance().db.diaryDao()
