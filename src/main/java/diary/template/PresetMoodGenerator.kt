/*
 * Generates 150 daily entries going backwards from two months before now, each with a random mood
 * from 0 to 9 and empty notes and tag. It then resets DiaryCounter and saves all the entries in
 * one batch.
 */
package diary.template

import java.util.Calendar
import java.util.Random

import androidx.activity.v_2

import app.tag.DiaryEntry

import qj.DiaryCounter

/**
 * 预设心情生成器
 *
 */
class PresetMoodGenerator {

    /**
     * 生成心情数据并保存
     */
    suspend fun generate() {
        val dataList = mutableListOf<DiaryEntry>()
        for (i in 0..149) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -2)
            // With i = 0 the day is exactly two months ago, and with i = 149 it is 149 days before
            // that.
            calendar.add(Calendar.DAY_OF_MONTH, -i)
            val dateString =
                v_2.formatDate("yyyy-MM-dd", calendar.timeInMillis)

            val randomMood = Random().nextInt(10)
            val dataItem = DiaryEntry.create(
                dateString!!,
                calendar.timeInMillis,
                randomMood,
                "",
                "",
                2
            )
            dataList.add(dataItem)
        }
        DiaryCounter.reset()
        DiaryCounter.saveEntries(dataList)
    }

}
