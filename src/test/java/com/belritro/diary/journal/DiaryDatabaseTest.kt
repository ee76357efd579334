/*
 * Works straight on the DAO of ServiceLocator's database inside runBlocking. Two entries are
 * inserted with their media lists, one is retitled and the other deleted, with reads after each
 * step. The checks use containsAll, id lookups and any, so rows left by other tests do not break
 * them.
 */
package com.belritro.diary.journal

import app.tag.DiaryEntry
import app.tag.DiaryWithMedia
import diary.db.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Entries saved through the app's database layer are listed, changed and deleted as asked. */
@RunWith(RobolectricTestRunner::class)
class DiaryDatabaseTest {

    /**
     * Builds an entry with no media; mood also supplies the last digit of the date text, and the
     * title is reused in the content.
     */
    private fun entry(title: String, mood: Int) = DiaryWithMedia(
        DiaryEntry.create("2026-12-0$mood", System.currentTimeMillis(), mood, title, "text of $title", 0),
        emptyList(), emptyList(), emptyList(), emptyList()
    )

    @Test
    fun savesListsEditsAndDeletesEntries() = runBlocking {
        val dao = ServiceLocator.getInstance().db.diaryDao()
        val first = entry("first", 1)
        val second = entry("second", 2)
        dao.insertDiaryWithMedia(first)
        dao.insertDiaryWithMedia(second)
        val ids = dao.getAllDiaryWithMedia().map { it.diary.id }
        // containsAll is used rather than equality, so rows already in the database do not affect
        // the check.
        assertEquals(true, ids.containsAll(listOf(first.diary.id, second.diary.id)))

        first.diary.title = "first, edited"
        dao.updateDiary(first.diary)
        assertEquals("first, edited", dao.getDiaryWithMedia(first.diary.id)!!.diary.title)
        // The untouched second entry still has mood 2, so the update reached only the first row.
        assertEquals(2, dao.getDiaryWithMedia(second.diary.id)!!.diary.mood)

        dao.deleteDiaryWithMedia(second)
        // Deleting with the entry object removes the row: a read by id gives null and the full
        // list lacks the id.
        assertNull(dao.getDiaryWithMedia(second.diary.id))
        assertEquals(false, dao.getAllDiaryWithMedia().any { it.diary.id == second.diary.id })
    }
}
