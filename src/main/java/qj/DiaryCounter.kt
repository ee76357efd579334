/*
 * Every operation goes through dao, a getter that asks DiaryDBManager for its database on each
 * access, so no DAO reference is kept between calls. The instance methods build date ranges with
 * Calendar in the device's default time zone. The companion wraps the single instance and adds
 * export periods and saving. All queries are suspend functions, so callers need a coroutine.
 */
package qj

import app.tag.AttachmentRecord
import app.tag.DiaryEntry
import app.tag.DiaryMedia
import app.tag.DiaryTag
import app.tag.DiaryWithMedia
import dao.DiaryDao
import diary.db.DiaryDBManager
import java.util.Calendar

/**
 * Counts, lists and saves diaries through the diary database of [DiaryDBManager]. Nothing is
 * cached: every call reads or writes the database, and lists of diaries come newest first. The
 * companion offers the same operations without an instance; several callers use other names for
 * the same call, noted on each.
 */
class DiaryCounter private constructor() {
    /**
     * Fetched again on every use, so each call gets the database that DiaryDBManager currently
     * holds.
     */
    private val dao: DiaryDao
        get() = DiaryDBManager.getInstance().db.diaryDao()

    /** Opens the diary database if it is not open yet. */
    fun refresh(): DiaryCounter {
        // The manager is fetched only for its side of opening the database; the result is not
        // used.
        DiaryDBManager.getInstance()
        return this
    }

    /** The number of diaries. */
    suspend fun count(): Int = dao.getDiaryCount()

    /** All diaries. */
    suspend fun getAllEntries(): List<DiaryEntry> = dao.getAllDiary()

    /** All diaries (same as [getAllEntries]). */
    suspend fun queryAll(): List<DiaryEntry> = dao.getAllDiary()

    /** The diaries of one day, given as "yyyy-MM-dd". */
    suspend fun getEntriesByDate(date: String): List<DiaryEntry> = dao.getEntriesByDate(date)

    /** The diaries from the start of the day a week ago until now. */
    suspend fun getWeekEntries(): List<DiaryEntry> = entriesSince(Calendar.DAY_OF_MONTH, -7)

    /** The diaries from the start of the same day a month ago until now. */
    suspend fun getMonthEntries(): List<DiaryEntry> = entriesSince(Calendar.MONTH, -1)

    /**
     * The start moves back by the given field and is then reset to midnight; at 15:30 on the 10th,
     * -7 days gives the 3rd at 00:00:00.000. Calendar.add clamps the day, so one month before
     * March 31 is the last day of February.
     */
    private suspend fun entriesSince(field: Int, amount: Int): List<DiaryEntry> {
        val now = System.currentTimeMillis()
        val start = Calendar.getInstance().apply {
            timeInMillis = now
            add(field, amount)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The upper bound is the current time, so diaries dated after now are left out.
        return dao.getEntriesBetween(start.timeInMillis, now)
    }

    /**
     * All diaries with their media, texts, tags and stickers. [reload] is 1 when the caller wants
     * the database read again rather than a kept copy; as nothing is kept, every call reads it.
     */
    suspend fun fetchDiaryWithMedia(reload: Int): List<DiaryWithMedia> = dao.getAllDiaryWithMedia()

    companion object {
        // JvmField exposes this to Java as a static field.
        @JvmField
        val instance = DiaryCounter()

        /** The instance (same as [instance]). */
        val counter: DiaryCounter
            get() = instance

        @JvmStatic
        fun getInstance(): DiaryCounter = instance

        /** Opens the diary database if it is not open yet. */
        fun prepare(): DiaryCounter = instance.refresh()

        /** Same as [prepare]. */
        fun init(): DiaryCounter = prepare()

        /** Same as [prepare]. */
        fun reset(): DiaryCounter = prepare()

        /** Same as [prepare]. */
        fun use(): DiaryCounter = prepare()

        /** Same as [prepare]. */
        fun increment(): DiaryCounter = prepare()

        // Counting

        /** The number of diaries. */
        suspend fun count(): Long = instance.count().toLong()

        /** The number of diaries (same as [count]). */
        suspend fun getTotalCount(): Int = instance.count()

        /** The number of diaries (same as [count]). */
        suspend fun fetchCount(): Int = instance.count()

        /** The number of diaries (same as [count]). */
        suspend fun awaitCount(): Int = instance.count()

        /** The number of diaries in export period 1, which covers all diaries. */
        suspend fun countPeriodOne(): Long = count()

        // Listing

        /** All diaries. */
        suspend fun getAllDiary(): List<DiaryEntry> = instance.getAllEntries()

        /** All diaries (same as [getAllDiary]). */
        suspend fun loadAll(): List<DiaryEntry> = instance.getAllEntries()

        /** Diaries dated within [start, end] (epoch milliseconds, both included). */
        suspend fun getDiaryList(start: Long, end: Long): List<DiaryEntry> =
            instance.dao.getEntriesBetween(start, end)

        /** Diaries dated within [start, end] (same as [getDiaryList]). */
        suspend fun listRange(start: Long, end: Long): List<DiaryEntry> = getDiaryList(start, end)

        /** Export period 2: the diaries of the last 7 days, up to now. */
        suspend fun listPeriodTwo(): List<DiaryEntry> = lastDays(7)

        /** Export period 3: the diaries of the last 30 days, up to now. */
        suspend fun listPeriodThree(): List<DiaryEntry> = lastDays(30)

        // Unlike entriesSince, this does not reset to midnight, so the window starts at the same
        // clock time: 7 days at 15:30 on the 10th starts at 15:30 on the 3rd.
        private suspend fun lastDays(days: Int): List<DiaryEntry> {
            val now = System.currentTimeMillis()
            val start = Calendar.getInstance().apply {
                timeInMillis = now
                add(Calendar.DAY_OF_MONTH, -days)
            }
            // Goes through getDiaryList, so both ends of the range are included.
            return getDiaryList(start.timeInMillis, now)
        }

        /** All diaries with their parts; see [DiaryCounter.fetchDiaryWithMedia] for [reload]. */
        suspend fun loadDiaries(reload: Int): List<DiaryWithMedia> = instance.fetchDiaryWithMedia(reload)

        /** Same as [loadDiaries]. */
        suspend fun queryDiaryWithMedia(reload: Int): List<DiaryWithMedia> = loadDiaries(reload)

        // Saving

        /** Saves a diary with all its parts, replacing what was stored for it. */
        suspend fun saveDiary(diary: DiaryWithMedia): Any? = instance.dao.insertDiaryWithMedia(diary)

        /** Writes diary rows, replacing stored diaries with the same id. */
        suspend fun saveDiaries(diaries: List<DiaryEntry>) = instance.dao.insertDiaries(diaries)

        /** Same as [saveDiaries]. */
        suspend fun saveEntries(diaries: List<DiaryEntry>) = saveDiaries(diaries)

        /** Writes media rows, replacing stored media with the same id. */
        suspend fun saveMedia(medias: List<DiaryMedia>) = instance.dao.insertMedia(medias)

        /** Writes sticker rows, replacing stored stickers with the same id. */
        suspend fun saveStickers(stickers: List<AttachmentRecord>) = instance.dao.insertStickers(stickers)

        /** Writes a tag, replacing the stored tag with the same tagId (so a renamed tag is saved). */
        suspend fun saveTag(tag: DiaryTag) = instance.dao.insertTag(tag)

        /** Same as [saveTag]. */
        suspend fun useInsertTag(tag: DiaryTag) = saveTag(tag)

        /** Same as [saveTag]; used after a tag was renamed. */
        suspend fun modifyTag(tag: DiaryTag) = saveTag(tag)
    }
}
