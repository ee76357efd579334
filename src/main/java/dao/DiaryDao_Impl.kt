/*
 * Stores and reads diary entries together with their media, text records, stickers and tag links.
 * Every public call goes through execute, which either runs the work on one of Room's executors or
 * runs it directly when the thread already holds a transaction. Multi-statement writes are also
 * wrapped in transact, so their statements commit or roll back together. Reads build a bound
 * RoomSQLiteQuery with query, and readRows turns the cursor into objects using one of the
 * column-reader functions at the end of the file. Composite reads fetch the diary rows first and
 * then load all their parts at once through the inner Parts class, which groups them by diary id.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as runQuery
import app.diary.dao.DiaryDeleteTask
import app.diary.dao.MediaInsertTask
import app.diary.dao.SessionHolder
import app.diary.dao.StickerInsertTask
import app.diary.dao.StickerListInsertTask
import app.diary.dao.TagsInsertTask
import app.diary.dao.TextsInsertTask
import app.tag.AttachmentRecord
import app.tag.DiaryAttachment
import app.tag.DiaryEntry
import app.tag.DiaryMedia
import app.tag.DiaryRecord
import app.tag.DiaryTag
import app.tag.DiaryWithMedia
import app.tag.DiaryWithMediaForTag
import com.belritro.diarybook.main.db.diary.DiaryDB
import java.util.concurrent.Callable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The implementation of [DiaryDao] that Room would generate: writes go through the adapters and
 * statements of [SessionHolder] (and the transaction tasks of app.diary.dao), reads are SQL queries
 * whose values are bound as parameters. Suspending calls run on the database's query executor, or
 * on its transaction executor when they write, unless the calling thread is already inside a
 * transaction.
 */
class DiaryDao_Impl(db: DiaryDB) : SessionHolder(db), DiaryDao {

    /**
     * Inside an open database's current transaction the callable runs on the calling thread, so
     * its work joins that transaction instead of moving to another thread.
     */
    private suspend fun <R> execute(inTransaction: Boolean, callable: Callable<R>): R {
        if (database.isOpenInternal && database.inTransaction()) {
            return callable.call()
        }
        // Writes go to the transaction executor and reads to the query executor. The coroutine
        // suspends until the callable returns and rethrows whatever it throws.
        val executor = if (inTransaction) database.transactionExecutor else database.queryExecutor
        return withContext(executor.asCoroutineDispatcher()) { callable.call() }
    }

    /** Runs [block] in a transaction that commits only if the block returns normally. */
    private inline fun <R> transact(block: () -> R): R {
        database.beginTransaction()
        try {
            val result = block()
            // This line is reached only when block returns normally. If block throws,
            // endTransaction in finally rolls the work back and the exception propagates to the
            // caller.
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Used by the write methods. The block runs on the transaction executor inside transact, so an
     * exception from any adapter undoes everything the block has already written.
     */
    private suspend fun write(block: () -> Unit) = execute(true, Callable { transact(block) })

    /** Binds [value] to the statement's only parameter and runs it; returns the changed rows. */
    private fun SharedSQLiteStatement.runWith(value: Long): Int {
        // The statement comes from a shared pool and must go back through release even when
        // executing throws. Binding only index 1 means the statement's SQL has exactly one
        // placeholder.
        val statement = acquire()
        try {
            statement.bindLong(1, value)
            return statement.executeUpdateDelete()
        } finally {
            release(statement)
        }
    }

    /** Runs the query and maps every row; the query is released afterwards. */
    private fun <T> readRows(query: RoomSQLiteQuery, read: (Cursor) -> (Cursor) -> T): List<T> {
        // Runs without copying the cursor and without a cancellation signal.
        val cursor = runQuery(database, query, false, null)
        try {
            // read is called once with the live cursor, so column indices are looked up a single
            // time. The function it returns is then applied to every row.
            val readRow = read(cursor)
            // Sized to the row count in advance. An empty result gives an empty list, never null.
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(readRow(cursor))
            }
            return rows
        } finally {
            // The cursor is closed and the pooled query released even if a row fails to map, so a
            // query object must not be used again after readRows.
            cursor.close()
            query.release()
        }
    }

    /**
     * Binds args to the ? placeholders in order, starting at index 1. For example, query(sql,
     * 100L, 200L) binds 100 to the first ? and 200 to the second. Longs and Ints bind as integers
     * and anything else binds as its toString text. The number of placeholders must match
     * args.size, which is the count acquire is given.
     */
    private fun query(sql: String, vararg args: Any): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg ->
            when (arg) {
                is Long -> query.bindLong(index + 1, arg)
                is Int -> query.bindLong(index + 1, arg.toLong())
                else -> query.bindString(index + 1, arg.toString())
            }
        }
        return query
    }

    // Diary rows

    override suspend fun insertDiary(diary: DiaryEntry) = write { diaryInsertAdapter.insert(diary) }

    /**
     * The whole list is inserted in one transaction, so a failure on any entry rolls back the
     * entire batch.
     */
    override suspend fun insertDiaries(diaries: List<DiaryEntry>) =
        write { diaryInsertAdapter.insert(diaries) }

    override suspend fun updateDiary(diary: DiaryEntry) = write { diaryUpdateAdapter.handle(diary) }

    /**
     * Runs DiaryDeleteTask on the transaction executor; what it removes is decided by that task.
     */
    override suspend fun deleteDiary(diary: DiaryEntry) {
        execute(true, DiaryDeleteTask(this, diary))
    }

    override suspend fun getAllDiary(): List<DiaryEntry> = execute(false, Callable {
        readRows(query("SELECT * FROM diary ORDER BY dTime DESC"), ::diaryReader)
    })

    /**
     * COUNT(*) always yields one row; the ?: 0 only guards against an empty cursor.
     */
    override suspend fun getDiaryCount(): Int = execute(false, Callable {
        readRows(query("SELECT COUNT(*) FROM diary")) { { it.getInt(0) } }.firstOrNull() ?: 0
    })

    /**
     * Picks the latest entry by its diary time dTime. The next two methods instead take the most
     * recently added entry by addTime, which can be a different row.
     */
    override suspend fun getLastDiary(): DiaryEntry? = execute(false, Callable {
        readRows(query("SELECT * FROM diary ORDER BY dTime DESC LIMIT 1"), ::diaryReader).firstOrNull()
    })

    /**
     * Returns null both when there is no diary at all and when the newest-added diary has no
     * stored config, so callers cannot tell these two cases apart.
     */
    override suspend fun getLastTextStyleConfig(): String? = execute(false, Callable {
        readRows(query("SELECT textStyleConfig FROM diary ORDER BY addTime DESC LIMIT 1")) {
            { c -> if (c.isNull(0)) null else c.getString(0) }
        }.firstOrNull()
    })

    override suspend fun getLastMediaLayoutType(): Int? = execute(false, Callable {
        readRows(query("SELECT mediaLayoutType FROM diary ORDER BY addTime DESC LIMIT 1")) {
            { c -> if (c.isNull(0)) null else c.getInt(0) }
        }.firstOrNull()
    })

    /**
     * BETWEEN includes both ends, so an entry at exactly end is returned. When start is greater
     * than end, nothing matches.
     */
    override suspend fun getEntriesBetween(start: Long, end: Long): List<DiaryEntry> =
        execute(false, Callable {
            readRows(
                query("SELECT * FROM diary WHERE dTime BETWEEN ? AND ? ORDER BY dTime DESC", start, end),
                ::diaryReader
            )
        })

    /**
     * Matches dDate by exact string equality, so date must be in the same text form the entries
     * were saved with.
     */
    override suspend fun getEntriesByDate(date: String): List<DiaryEntry> = execute(false, Callable {
        readRows(query("SELECT * FROM diary WHERE dDate = ? ORDER BY dTime DESC", date), ::diaryReader)
    })

    // Diaries with their parts

    /** Reads the diaries of [query] and their parts, all in one transaction. */
    private suspend fun readWithMedia(query: RoomSQLiteQuery): List<DiaryWithMedia> =
        execute(true, Callable {
            // Running inside a transaction means the diary query and the part queries all see the
            // same database state.
            transact {
                val diaries = readRows(query, ::diaryReader)
                // Parts loads the parts of every listed diary up front. Reading n diaries
                // therefore costs four queries per id chunk, not four per diary.
                val parts = Parts(diaries.map { it.id })
                diaries.map { parts.attachTo(it) }
            }
        })

    /**
     * firstOrNull gives null when no diary has this id.
     */
    override suspend fun getDiaryWithMedia(diaryId: Long): DiaryWithMedia? =
        readWithMedia(query("SELECT * FROM diary WHERE _id = ?", diaryId)).firstOrNull()

    override suspend fun getAllDiaryWithMedia(): List<DiaryWithMedia> =
        readWithMedia(query("SELECT * FROM diary ORDER BY dTime DESC"))

    override suspend fun getDiaryWithMediaList(start: Long, end: Long): List<DiaryWithMedia> =
        readWithMedia(
            query("SELECT * FROM diary WHERE dTime BETWEEN ? AND ? ORDER BY dTime DESC", start, end)
        )

    /**
     * The same range as getDiaryWithMediaList, but ordered oldest first.
     */
    override suspend fun getDiaryListWithMedia(start: Long, end: Long): List<DiaryWithMedia> =
        readWithMedia(
            query("SELECT * FROM diary WHERE dTime BETWEEN ? AND ? ORDER BY dTime ASC", start, end)
        )

    override suspend fun getDiaryWithMediaForTag(tagId: Long): List<DiaryWithMediaForTag> =
        execute(true, Callable {
            transact {
                val rows = readRows(
                    query(
                        "SELECT * FROM diary_tag INNER JOIN diary ON diary._id = diary_tag.diaryId " +
                            "WHERE diary_tag.tagId = ? ORDER BY diary.dTime DESC",
                        tagId
                    )
                ) { cursor ->
                    val link = attachmentReader(cursor)
                    // Both readers resolve their columns on the same joined cursor. The link's
                    // diaryId comes from diary_tag, because the diary table's key is read as _id.
                    val diary = diaryReader(cursor)
                    val read: (Cursor) -> Pair<DiaryAttachment, DiaryEntry> = { c -> link(c) to diary(c) }
                    read
                }
                // A diary appears once per matching link row, and Parts drops repeated ids, so
                // each diary's parts are loaded only once.
                val parts = Parts(rows.map { it.second.id })
                rows.map { (link, diary) ->
                    val id = diary.id
                    DiaryWithMediaForTag(
                        link, diary, parts.media(id), parts.texts(id), parts.tags(id), parts.stickers(id)
                    )
                }
            }
        })

    override suspend fun insertDiaryWithMedia(diary: DiaryWithMedia) = write {
        // The entry's own id is used as it is. Every part and link is tied to that id before
        // anything is written.
        val diaryId = diary.diary.id
        // This changes the caller's part objects, and they stay changed even if the transaction
        // later fails.
        diary.mediaList.forEach { it.diaryId = diaryId }
        diary.textList.forEach { it.diaryId = diaryId }
        diary.stickerList.forEach { it.diaryId = diaryId }
        diaryInsertAdapter.insert(diary.diary)
        // The diary's existing parts and tag links are deleted before the new ones are inserted,
        // so the stored parts become exactly the given lists. For example, saving an entry whose
        // mediaList shrank from three items to one leaves a single media row.
        mediaDeleteByDiary.runWith(diaryId)
        textDeleteByDiary.runWith(diaryId)
        stickerDeleteByDiary.runWith(diaryId)
        diaryTagDeleteByDiary.runWith(diaryId)
        mediaDao.insert(diary.mediaList)
        textDao.insert(diary.textList)
        stickerDao.insert(diary.stickerList)
        // The tags themselves are inserted before the diary_tag links that point at them.
        tagInsertAdapter.insert(diary.tagList)
        diaryTagInsertAdapter.insert(diary.tagList.map { DiaryAttachment(diaryId, it.tagId) })
    }

    override suspend fun deleteDiaryWithMedia(diary: DiaryWithMedia) = write {
        val diaryId = diary.diary.id
        // Removes the diary row and every row keyed by its id in the part and link tables. The tag
        // rows themselves are kept, even if no diary uses them any more.
        diaryDeleteAdapter.handle(diary.diary)
        mediaDeleteByDiary.runWith(diaryId)
        textDeleteByDiary.runWith(diaryId)
        stickerDeleteByDiary.runWith(diaryId)
        diaryTagDeleteByDiary.runWith(diaryId)
    }

    // Parts

    override suspend fun insertMedia(medias: List<DiaryMedia>) {
        execute(true, MediaInsertTask(this, medias))
    }

    override suspend fun insertStickers(stickers: List<AttachmentRecord>) {
        // The task receives its own ArrayList copy of the stickers.
        execute(true, StickerListInsertTask(this, ArrayList(stickers)))
    }

    override suspend fun insertRecords(texts: List<DiaryRecord>) {
        execute(true, TextsInsertTask(this, texts))
    }

    /**
     * All links are inserted in one transaction.
     */
    override suspend fun insertAttachments(links: List<DiaryAttachment>) =
        write { diaryTagInsertAdapter.insert(links) }

    // Tags

    override suspend fun insertTag(tag: DiaryTag) {
        execute(true, StickerInsertTask(this, tag))
    }

    override suspend fun insertTags(tags: List<DiaryTag>) {
        execute(true, TagsInsertTask(this, tags))
    }

    override suspend fun getAllTags(): List<DiaryTag> = execute(false, Callable {
        readRows(query("SELECT * FROM tag"), ::tagReader)
    })

    override suspend fun getTagsSortedByName(): List<DiaryTag> = execute(false, Callable {
        readRows(query("SELECT * FROM tag ORDER BY tagContent ASC"), ::tagReader)
    })

    override suspend fun getTagsSortedByTime(): List<DiaryTag> = execute(false, Callable {
        readRows(query("SELECT * FROM tag ORDER BY addTime DESC"), ::tagReader)
    })

    /**
     * Removes only this tag's diary_tag links; the tag row stays.
     */
    override suspend fun deleteTagRelations(tag: DiaryTag) = write {
        diaryTagDeleteByTag.runWith(tag.tagId)
    }

    /**
     * Removes only the tag row. Its links in diary_tag stay unless deleteTagRelations is also
     * called.
     */
    override suspend fun deleteTag(tagId: Long) = write { tagRowDelete.runWith(tagId) }

    /**
     * The media, texts, tags and stickers of a set of diaries, read with one query per table (in
     * chunks that stay under SQLite's parameter limit) and grouped by diaryId. Media come in
     * content order (partIndex, then subPartIndex), texts by partIndex.
     */
    private inner class Parts(diaryIds: List<Long>) {
        /**
         * These maps are filled once in init and keyed by diary id. Each list keeps the order its
         * query returned rows in.
         */
        private val media = HashMap<Long, MutableList<DiaryMedia>>()
        private val texts = HashMap<Long, MutableList<DiaryRecord>>()
        private val tags = HashMap<Long, MutableList<DiaryTag>>()
        private val stickers = HashMap<Long, MutableList<AttachmentRecord>>()

        init {
            // distinct drops repeated ids, so a diary linked several times is queried once. Each
            // chunk holds at most MAX_BIND_PARAMETER_CNT - 1 ids, one ? per id. With Room's limit
            // of 999 that is 998 ids, so 2,000 ids take three rounds of four queries. An empty id
            // list makes no chunks, runs no queries and leaves every map empty.
            diaryIds.distinct().chunked(RoomDatabase.MAX_BIND_PARAMETER_CNT - 1).forEach { ids ->
                val inList = ids.joinToString(",") { "?" }
                // The same args fill the IN list of all four queries in this chunk.
                val args = ids.toTypedArray<Any>()
                readRows(
                    query("SELECT * FROM diary_media WHERE diaryId IN ($inList) ORDER BY partIndex, subPartIndex", *args),
                    ::mediaReader
                ).forEach { media.getOrPut(it.diaryId) { ArrayList() }.add(it) }
                readRows(
                    query("SELECT * FROM diary_text WHERE diaryId IN ($inList) ORDER BY partIndex", *args),
                    ::textReader
                ).forEach { texts.getOrPut(it.diaryId) { ArrayList() }.add(it) }
                // There is no ORDER BY here, so stickers come in whatever order SQLite returns
                // them.
                readRows(
                    query("SELECT * FROM diary_sticker WHERE diaryId IN ($inList)", *args),
                    ::stickerReader
                ).forEach { stickers.getOrPut(it.diaryId) { ArrayList() }.add(it) }
                // tag.* alone carries no diary id, so the link's diaryId is selected under the
                // alias linkDiaryId and read by that name. A tag linked to two diaries in the
                // chunk is added to both diaries' lists.
                readRows(
                    query(
                        "SELECT tag.*, diary_tag.diaryId AS linkDiaryId FROM diary_tag " +
                            "INNER JOIN tag ON tag.tagId = diary_tag.tagId WHERE diary_tag.diaryId IN ($inList)",
                        *args
                    )
                ) { cursor ->
                    val tag = tagReader(cursor)
                    val linkDiaryId = getColumnIndexOrThrow(cursor, "linkDiaryId")
                    val read: (Cursor) -> Pair<Long, DiaryTag> = { c -> c.getLong(linkDiaryId) to tag(c) }
                    read
                }.forEach { (diaryId, tag) -> tags.getOrPut(diaryId) { ArrayList() }.add(tag) }
            }
        }

        /**
         * A diary with no rows in a table gets an empty list rather than null.
         */
        fun media(diaryId: Long): List<DiaryMedia> = media[diaryId] ?: emptyList()
        fun texts(diaryId: Long): List<DiaryRecord> = texts[diaryId] ?: emptyList()
        fun tags(diaryId: Long): List<DiaryTag> = tags[diaryId] ?: emptyList()
        fun stickers(diaryId: Long): List<AttachmentRecord> = stickers[diaryId] ?: emptyList()

        fun attachTo(diary: DiaryEntry): DiaryWithMedia = DiaryWithMedia(
            diary, media(diary.id), texts(diary.id), tags(diary.id), stickers(diary.id)
        )
    }
}

/** Finds the diary columns of the cursor once and returns a reader of one row. */
private fun diaryReader(cursor: Cursor): (Cursor) -> DiaryEntry {
    // Each lookup throws if the query lacks the column, so a SELECT that omits one fails before
    // any row is read.
    val id = getColumnIndexOrThrow(cursor, "_id")
    val dDate = getColumnIndexOrThrow(cursor, "dDate")
    val dTime = getColumnIndexOrThrow(cursor, "dTime")
    val mood = getColumnIndexOrThrow(cursor, "mood")
    val weather = getColumnIndexOrThrow(cursor, "weather")
    val title = getColumnIndexOrThrow(cursor, "title")
    val titleSpanJson = getColumnIndexOrThrow(cursor, "titleSpanJson")
    val content = getColumnIndexOrThrow(cursor, "content")
    val textStyleConfig = getColumnIndexOrThrow(cursor, "textStyleConfig")
    val mediaLayoutType = getColumnIndexOrThrow(cursor, "mediaLayoutType")
    val diaryBgConfig = getColumnIndexOrThrow(cursor, "diaryBgConfig")
    val address = getColumnIndexOrThrow(cursor, "address")
    val status = getColumnIndexOrThrow(cursor, "status")
    val lat = getColumnIndexOrThrow(cursor, "lat")
    val lng = getColumnIndexOrThrow(cursor, "lng")
    val backupTime = getColumnIndexOrThrow(cursor, "backupTime")
    val addTime = getColumnIndexOrThrow(cursor, "addTime")
    val updateTime = getColumnIndexOrThrow(cursor, "updateTime")
    // The constructor arguments are positional, so their order here must follow DiaryEntry's
    // parameter list.
    return { c ->
        DiaryEntry(
            c.getLong(id), c.getString(dDate), c.getLong(dTime), c.getInt(mood),
            c.getInt(weather), c.getString(title), c.getString(titleSpanJson),
            c.getString(content), c.getString(textStyleConfig), c.getInt(mediaLayoutType),
            c.getString(diaryBgConfig), c.getString(address), c.getInt(status),
            c.getString(lat), c.getString(lng), c.getLong(backupTime), c.getLong(addTime),
            c.getLong(updateTime)
        )
    }
}

/**
 * Resolves the media columns once and returns a per-row reader, the same pattern as diaryReader.
 */
private fun mediaReader(cursor: Cursor): (Cursor) -> DiaryMedia {
    val id = getColumnIndexOrThrow(cursor, "_id")
    val diaryId = getColumnIndexOrThrow(cursor, "diaryId")
    val partIndex = getColumnIndexOrThrow(cursor, "partIndex")
    val subPartIndex = getColumnIndexOrThrow(cursor, "subPartIndex")
    val fileName = getColumnIndexOrThrow(cursor, "fileName")
    val localPath = getColumnIndexOrThrow(cursor, "localPath")
    val originalPath = getColumnIndexOrThrow(cursor, "originalPath")
    val message = getColumnIndexOrThrow(cursor, "message")
    val width = getColumnIndexOrThrow(cursor, "width")
    val height = getColumnIndexOrThrow(cursor, "height")
    val size = getColumnIndexOrThrow(cursor, "size")
    val type = getColumnIndexOrThrow(cursor, "type")
    val duration = getColumnIndexOrThrow(cursor, "duration")
    val checkSum = getColumnIndexOrThrow(cursor, "checkSum")
    val addTime = getColumnIndexOrThrow(cursor, "addTime")
    val updateTime = getColumnIndexOrThrow(cursor, "updateTime")
    return { c ->
        DiaryMedia(
            c.getLong(id), c.getLong(diaryId), c.getInt(partIndex), c.getInt(subPartIndex),
            c.getString(fileName), c.getString(localPath), c.getString(originalPath),
            c.getString(message), c.getInt(width), c.getInt(height), c.getLong(size),
            c.getInt(type), c.getLong(duration), c.getString(checkSum), c.getLong(addTime),
            c.getLong(updateTime)
        )
    }
}

private fun textReader(cursor: Cursor): (Cursor) -> DiaryRecord {
    val id = getColumnIndexOrThrow(cursor, "_id")
    val diaryId = getColumnIndexOrThrow(cursor, "diaryId")
    val partIndex = getColumnIndexOrThrow(cursor, "partIndex")
    val content = getColumnIndexOrThrow(cursor, "content")
    val spanJson = getColumnIndexOrThrow(cursor, "spanJson")
    val addTime = getColumnIndexOrThrow(cursor, "addTime")
    val updateTime = getColumnIndexOrThrow(cursor, "updateTime")
    return { c ->
        DiaryRecord(
            c.getLong(id), c.getLong(diaryId), c.getInt(partIndex), c.getString(content),
            c.getString(spanJson), c.getLong(addTime), c.getLong(updateTime)
        )
    }
}

/**
 * rotateAngle is read as a float and isMirrored as an int; both are taken as stored, with no
 * conversion.
 */
private fun stickerReader(cursor: Cursor): (Cursor) -> AttachmentRecord {
    val id = getColumnIndexOrThrow(cursor, "_id")
    val diaryId = getColumnIndexOrThrow(cursor, "diaryId")
    val pathFrom = getColumnIndexOrThrow(cursor, "stickerPathFrom")
    val checkSum = getColumnIndexOrThrow(cursor, "stickerFileCheckSum")
    val path = getColumnIndexOrThrow(cursor, "stickerPath")
    val width = getColumnIndexOrThrow(cursor, "stickerWith")
    val height = getColumnIndexOrThrow(cursor, "stickerHeight")
    val left = getColumnIndexOrThrow(cursor, "stickerLeft")
    val top = getColumnIndexOrThrow(cursor, "stickerTop")
    val rotateAngle = getColumnIndexOrThrow(cursor, "rotateAngle")
    val isMirrored = getColumnIndexOrThrow(cursor, "isMirrored")
    val addTime = getColumnIndexOrThrow(cursor, "addTime")
    val updateTime = getColumnIndexOrThrow(cursor, "updateTime")
    return { c ->
        AttachmentRecord(
            c.getLong(id), c.getLong(diaryId), c.getInt(pathFrom), c.getString(checkSum),
            c.getString(path), c.getInt(width), c.getInt(height), c.getInt(left),
            c.getInt(top), c.getFloat(rotateAngle), c.getInt(isMirrored), c.getLong(addTime),
            c.getLong(updateTime)
        )
    }
}

private fun tagReader(cursor: Cursor): (Cursor) -> DiaryTag {
    val tagId = getColumnIndexOrThrow(cursor, "tagId")
    val tagContent = getColumnIndexOrThrow(cursor, "tagContent")
    val addTime = getColumnIndexOrThrow(cursor, "addTime")
    val updateTime = getColumnIndexOrThrow(cursor, "updateTime")
    // DiaryTag takes the two times before the text, unlike the order in which the columns are
    // looked up above.
    return { c ->
        DiaryTag(c.getLong(tagId), c.getLong(addTime), c.getLong(updateTime), c.getString(tagContent))
    }
}

/**
 * Used on the diary_tag and diary join, where diaryId and tagId are the link table's own columns.
 */
private fun attachmentReader(cursor: Cursor): (Cursor) -> DiaryAttachment {
    val diaryId = getColumnIndexOrThrow(cursor, "diaryId")
    val tagId = getColumnIndexOrThrow(cursor, "tagId")
    return { c -> DiaryAttachment(c.getLong(diaryId), c.getLong(tagId)) }
}
