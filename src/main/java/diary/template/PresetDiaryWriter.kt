/*
 * Builds one preset diary entry from the stored date, calendar time in millis, mood, notes and
 * tag. It wraps the entry in a DiaryWithMedia that holds one DiaryRecord for the tag and empty
 * media, tag and attachment lists. DiaryCounter is reset before the entry is built, and the bundle
 * is saved through DiaryCounter.saveDiary, whose result write returns.
 */
package diary.template

import java.util.Calendar

import kotlin.jvm.internal.Ref

import app.tag.AttachmentRecord
import app.tag.DiaryEntry
import app.tag.DiaryMedia
import app.tag.DiaryRecord
import app.tag.DiaryTag
import app.tag.DiaryWithMedia

import qj.DiaryCounter

/**
 * 写入预设日记数据
 *
 * @param date 日记日期
 * @param calendar 日历对象
 * @param mood 心情值
 * @param notes 日记内容
 * @param tag 日记标签
 */
class PresetDiaryWriter(
    private val date: String,
    private val calendar: Calendar,
    private val mood: Int,
    private val notes: Ref.ObjectRef<String>,
    private val tag: Ref.ObjectRef<String>
) {

    /**
     * 创建并保存日记
     */
    suspend fun write(): Any? {
        DiaryCounter.reset()
        // A null notes or tag element throws here, before anything is saved.
        val diaryEntry = DiaryEntry.create(
            date,
            calendar.timeInMillis,
            mood,
            notes.element!!,
            tag.element!!,
            2
        )

        val mediaRecords: List<DiaryMedia> = ArrayList()

        val diaryRecord = DiaryRecord.create(
            1,
            tag.element
        )
        val recordsList: MutableList<DiaryRecord> = ArrayList()
        recordsList.add(diaryRecord)

        val tagsRecords: List<DiaryTag> = ArrayList()
        val attachments: List<AttachmentRecord> = ArrayList()

        val diaryWithMedia = DiaryWithMedia(
            diaryEntry,
            mediaRecords,
            recordsList,
            tagsRecords,
            attachments
        )

        // 保存日记及其关联的媒体记录
        return DiaryCounter.saveDiary(diaryWithMedia)
    }

}
