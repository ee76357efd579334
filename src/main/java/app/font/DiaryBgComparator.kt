/*
 * Orders diary backgrounds by ascending diaryBgId; a null argument throws NullPointerException.
 */
package app.font

import androidx.activity.v_2
import diary.model.DiaryBgModel

class DiaryBgComparator<T> : Comparator<DiaryBgModel?> {
    override fun compare(diaryBgModel: DiaryBgModel?, diaryBgModel2: DiaryBgModel?): Int {
        return compareValues(diaryBgModel!!.diaryBgId, diaryBgModel2!!.diaryBgId)
    }
}
