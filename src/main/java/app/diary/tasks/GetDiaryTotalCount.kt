package app.diary.tasks

import repository.DiaryEventDispatcher

/**
 * Leaf task: fetch total diary count.
 */
internal class GetDiaryTotalCount {
    suspend fun run(): Int {
        // prepare() is called before every read, as in the other leaf tasks.
        DiaryEventDispatcher.prepare()
        return DiaryEventDispatcher.getDiaryTotalCount()
    }
}
