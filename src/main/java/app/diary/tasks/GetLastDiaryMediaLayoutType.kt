/*
 * Reads the last stored media layout type and passes it to the callback, replacing null, zero or
 * negative values with 2. For example, null or -1 gives 2, while 3 stays 3.
 */
package app.diary.tasks

import diary.db.ServiceLocator
import repository.DiaryEventDispatcher

/**
 * Leaf task: fetch latest media layout type.
 */
internal class GetLastDiaryMediaLayoutType(
    private val callback: (Int) -> Unit
) {
    suspend fun run() {
        DiaryEventDispatcher.prepare()
        val type: Int? =
            ServiceLocator.getInstance()
                .db.diaryDao()
                .getLastMediaLayoutType()
        callback(
            if ((type ?: 0) <=
                0
            ) {
                2
            } else {
                type ?: 0
            }
        )
    }
}
