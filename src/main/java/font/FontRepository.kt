/*
 * A single, eagerly created instance. Its properties and selectedIndex read MoodConfig on each
 * call, so they always reflect its current state. For example, a stored mood type of 2 gives 2,
 * and 5 gives 0.
 */
package font

import app.font.MoodConfig
import diary.model.MoodIcon

/**
 * The four mood icon sets offered on the mood screen (0 is the default set, 1-3 the alternatives)
 * and which one is in use; the sets and the choice come from MoodConfig.
 */
class FontRepository private constructor() {
    val moods0: List<MoodIcon> get() = MoodConfig.getInstance().defaultMoods
    val moods1: List<MoodIcon> get() = MoodConfig.getInstance().moodsTypeOne
    val moods2: List<MoodIcon> get() = MoodConfig.getInstance().moodsTypeTwo
    val moods3: List<MoodIcon> get() = MoodConfig.getInstance().moodsTypeThree

    /** The set in use, 0 to 3; any other stored value means the default set. */
    fun selectedIndex(): Int = MoodConfig.getMoodType().let { if (it in 1..3) it else 0 }

    companion object {
        private val instance = FontRepository()

        @JvmStatic
        fun get(): FontRepository = instance
    }
}
