/*
 * Returns the result of DiaryDbModel.getAllDiary() with no further processing.
 */
package app.reminder

import app.backup.DiaryDbModel

class DiaryDbModelJob() {
    fun execute() = DiaryDbModel.getAllDiary()
}
