package app.reminder

import diary.template.PresetDiaryCheck
import diary.template.PresetDiaryWriter
import diary.template.PresetMoodGenerator
import diary.template.PresetTagInserter
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Blocking entry points for the preset-diary steps, for Java callers such as NewsLoader (which
 * runs off the main thread). Each call waits until its step has finished.
 */
object PresetSeeder {

    /** True when any diary is already stored, in which case no samples are written. */
    @JvmStatic
    fun presetExists(): Boolean = runBlocking { PresetDiaryCheck().check() }

    /** Saves one sample entry for date; title and content must already be set. */
    @JvmStatic
    fun writeDiary(
        date: String,
        calendar: Calendar,
        index: Int,
        title: Ref.ObjectRef<String>,
        content: Ref.ObjectRef<String>
    ): Any? = runBlocking { PresetDiaryWriter(date, calendar, index, title, content).write() }

    /** Adds the generated mood history. */
    @JvmStatic
    fun generateMoods() = runBlocking { PresetMoodGenerator().generate() }

    /** Adds the preset tags. */
    @JvmStatic
    fun insertTags() = runBlocking { PresetTagInserter().insert() }
}
