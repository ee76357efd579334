/*
 * Builds one export string for the diary entries in the range given by start and end. The CSV path
 * reads entries through DiaryDBManager's DAO, and the text path reads them through DiaryCounter.
 * Both paths call DiaryCounter.instance.refresh() before reading and collect all output in a
 * single StringBuffer. An empty range yields only the CSV header, or an empty text string.
 */
package diary.db

import androidx.activity.v_2
import app.evlezo.AppContext
import com.belritro.diary.journal.R
import qj.DiaryCounter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DiaryCovert {
    companion object converter {
        /**
         * Each row holds dDate, an HH:mm time, the tags, the mood, and the quoted title and
         * content. A diary whose time is 0 or below gets the current clock time instead.
         */
        suspend fun covertToCSV(start: Long, end: Long): String {
            DiaryCounter.instance.refresh()
            val list = DiaryDBManager.getInstance().db.diaryDao().getDiaryWithMediaList(start, end)
            val sb = StringBuffer("date,time,tag,mood(0-9),title,content\n")
            list.forEach {
                val diary = it.diary
                sb.append(diary.dDate).append(",")
                val time = if (diary.time <= 0L) System.currentTimeMillis() else diary.time
                sb.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))).append(",")
                val tagList = it.tagList
                val tagSb = StringBuffer("")
                // Tags are joined with "|" and no trailing separator, so tags a and b"c become the
                // field "a|b""c" after quoting.
                tagList.forEachIndexed { index, tag ->
                    tagSb.append(tag.tagContent)
                    if (index < tagList.size - 1) {
                        tagSb.append("|")
                    }
                }
                // quoted CSV fields double any embedded quote
                sb.append("\"" + tagSb.toString().replace("\"", "\"\"") + "\"").append(",")
                sb.append(diary.mood).append(",")
                sb.append("\"" + diary.title.toString().replace("\"", "\"\"") + "\"").append(",")
                sb.append("\"" + diary.content.toString().replace("\"", "\"\"") + "\"").append("\n")
            }
            return sb.toString()
        }

        suspend fun covertToTxt(start: Long, end: Long): String {
            DiaryCounter.instance.refresh()
            val list = DiaryCounter.getDiaryList(start, end)
            val sb = StringBuffer()
            val format = AppContext.mAppInstance.getString(R.string.d2) + " HH:mm E"
            list.forEach {
                sb.append(v_2.formatDate(format, it.time)).append("\n\n")
                sb.append(it.title).append("\n\n")
                sb.append(it.content).append("\n\n---------------------------------------------------------------------------------------------\n\n")
            }
            return sb.toString()
        }
    }
}
