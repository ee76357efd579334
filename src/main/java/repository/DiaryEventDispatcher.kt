/*
 * Both functions reach the database through the ServiceLocator singleton; prepare touches
 * writableDatabase only for the side effect of opening it and discards the returned handle.
 */
package repository

import diary.db.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Entry point of the diary tasks into the diary database. */
object DiaryEventDispatcher {
    /**
     * Opens the diary database on the IO dispatcher (creating or migrating it on first use), so
     * the task's own reads and writes do not pay that cost.
     */
    @JvmStatic
    suspend fun prepare() {
        // withContext suspends the caller until opening finishes, so code after prepare finds the
        // database open.
        withContext(Dispatchers.IO) {
            ServiceLocator.getInstance().db.openHelper.writableDatabase
        }
    }

    /** How many diaries are stored. */
    @JvmStatic
    suspend fun getDiaryTotalCount(): Int =
        ServiceLocator.getInstance().db.diaryDao().getDiaryCount()
}
