/*
 * Room data access interface for the diary database. The plain insert methods use REPLACE, so
 * writing a row whose primary key already exists overwrites it instead of failing. Relation
 * queries marked @Transaction load a diary and its related rows in one consistent read. The two
 * multi-part write methods make sure a diary and its parts are never saved or removed only
 * halfway.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.tag.AttachmentRecord
import app.tag.DiaryAttachment
import app.tag.DiaryEntry
import app.tag.DiaryMedia
import app.tag.DiaryRecord
import app.tag.DiaryTag
import app.tag.DiaryWithMedia
import app.tag.DiaryWithMediaForTag

/**
 * Reads and writes the diary database: diaries (table diary) with their media (diary_media), text
 * parts (diary_text), stickers (diary_sticker) and tags (tag, linked through diary_tag). Lists of
 * diaries come newest first (by the diary's date and time, dTime) unless a method says otherwise.
 * Every method suspends and runs off the calling thread; DiaryDao_Impl is the implementation.
 */
@Dao
interface DiaryDao {
    // Diary rows

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDiary(diary: DiaryEntry)

    /**
     * Inserts all the diaries in one call; a diary whose primary key is already stored replaces
     * that row, and an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDiaries(diaries: List<DiaryEntry>)

    /**
     * Matches the row by primary key; a diary that is not stored yet changes nothing and raises no
     * error.
     */
    @Update
    suspend fun updateDiary(diary: DiaryEntry)

    /**
     * Removes only the diary row, matched by primary key; deleteDiaryWithMedia is the call that
     * also removes its parts.
     */
    @Delete
    suspend fun deleteDiary(diary: DiaryEntry)

    /**
     * Newest first by dTime; diaries with an equal dTime come back in no set order.
     */
    @Query("SELECT * FROM diary ORDER BY dTime DESC")
    suspend fun getAllDiary(): List<DiaryEntry>

    /**
     * Counts the rows without loading them; gives 0 for an empty table.
     */
    @Query("SELECT COUNT(*) FROM diary")
    suspend fun getDiaryCount(): Int

    /** The diary with the latest date and time, or null when there is none. */
    @Query("SELECT * FROM diary ORDER BY dTime DESC LIMIT 1")
    suspend fun getLastDiary(): DiaryEntry?

    /** The text style JSON of the most recently written diary, or null when there is none. */
    @Query("SELECT textStyleConfig FROM diary ORDER BY addTime DESC LIMIT 1")
    suspend fun getLastTextStyleConfig(): String?

    /** The media layout type of the most recently written diary, or null when there is none. */
    @Query("SELECT mediaLayoutType FROM diary ORDER BY addTime DESC LIMIT 1")
    suspend fun getLastMediaLayoutType(): Int?

    /** Diaries whose date and time lie in [start, end] (epoch milliseconds, both included). */
    @Query("SELECT * FROM diary WHERE dTime BETWEEN :start AND :end ORDER BY dTime DESC")
    suspend fun getEntriesBetween(start: Long, end: Long): List<DiaryEntry>

    /** Diaries of one day, given as "yyyy-MM-dd". */
    @Query("SELECT * FROM diary WHERE dDate = :date ORDER BY dTime DESC")
    suspend fun getEntriesByDate(date: String): List<DiaryEntry>

    // Diaries with their media, texts, tags and stickers

    @Transaction
    @Query("SELECT * FROM diary WHERE _id = :diaryId")
    suspend fun getDiaryWithMedia(diaryId: Long): DiaryWithMedia?

    @Transaction
    @Query("SELECT * FROM diary ORDER BY dTime DESC")
    suspend fun getAllDiaryWithMedia(): List<DiaryWithMedia>

    /** Diaries in [start, end], newest first. */
    @Transaction
    @Query("SELECT * FROM diary WHERE dTime BETWEEN :start AND :end ORDER BY dTime DESC")
    suspend fun getDiaryWithMediaList(start: Long, end: Long): List<DiaryWithMedia>

    /** Diaries in [start, end], oldest first (reading order, as an export lays them out). */
    @Transaction
    @Query("SELECT * FROM diary WHERE dTime BETWEEN :start AND :end ORDER BY dTime ASC")
    suspend fun getDiaryListWithMedia(start: Long, end: Long): List<DiaryWithMedia>

    /** Diaries linked to the tag, newest first, each with its link row. */
    @Transaction
    @Query("SELECT * FROM diary_tag INNER JOIN diary ON diary._id = diary_tag.diaryId WHERE diary_tag.tagId = :tagId ORDER BY diary.dTime DESC")
    suspend fun getDiaryWithMediaForTag(tagId: Long): List<DiaryWithMediaForTag>

    /**
     * Saves a diary with all its parts in one transaction: the diary row is written, its old
     * media, texts, stickers and tag links are replaced by the given ones (each part's diaryId is
     * set to the diary's id), and its tags are written.
     */
    @Transaction
    suspend fun insertDiaryWithMedia(diary: DiaryWithMedia)

    /** Deletes the diary row and its media, texts, stickers and tag links in one transaction. */
    @Transaction
    suspend fun deleteDiaryWithMedia(diary: DiaryWithMedia)

    // Parts

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedia(medias: List<DiaryMedia>)

    /**
     * Sticker rows keyed like stored ones replace them; an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStickers(stickers: List<AttachmentRecord>)

    /**
     * Text parts are stored as given; unlike insertDiaryWithMedia, this method sets no diaryId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecords(texts: List<DiaryRecord>)

    /** Writes diary-tag links. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachments(links: List<DiaryAttachment>)

    // Tags

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTag(tag: DiaryTag)

    /**
     * A tag with an existing key is replaced, so saving a renamed tag again updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(tags: List<DiaryTag>)

    /**
     * There is no ORDER BY, so SQLite returns the tags in no guaranteed order; the two methods
     * below each fix one.
     */
    @Query("SELECT * FROM tag")
    suspend fun getAllTags(): List<DiaryTag>

    /**
     * Sorted by tagContent ascending; under SQLite's default collation uppercase sorts before
     * lowercase, e.g. "Zoo" comes before "apple".
     */
    @Query("SELECT * FROM tag ORDER BY tagContent ASC")
    suspend fun getTagsSortedByName(): List<DiaryTag>

    /** Tags, the most recently added first. */
    @Query("SELECT * FROM tag ORDER BY addTime DESC")
    suspend fun getTagsSortedByTime(): List<DiaryTag>

    /** Removes every diary's link to the tag (diary_tag rows with its tagId); the tag stays. */
    suspend fun deleteTagRelations(tag: DiaryTag)

    /** Deletes the tag row; its links are removed separately by deleteTagRelations. */
    @Query("DELETE FROM tag WHERE tagId=:tagId")
    suspend fun deleteTag(tagId: Long)
}
