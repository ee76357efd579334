/*
 * Holds four fixed sets of ten mood icons and returns one of them according to the mood type
 * stored in DataStoreCore. All four sets use the same two numbers per entry in the same order and
 * differ in their drawables. Only the default set computes a fourth argument; the other three pass
 * 0. The instance is a lazily created singleton. getMoodType reads the store on every call, so a
 * changed setting takes effect on the next getMoods without rebuilding the instance.
 */
package app.font

import androidx.activity.v_2
import app.datastore.DataStoreCore
import com.belritro.diary.journal.R
import diary.model.MoodIcon

class MoodConfig {
    /**
     * Entries pair the same numbers as in the other sets, e.g. 2 with 5 first and 4 with 0 last;
     * the fourth argument here is computed once, when the instance is built.
     */
    val defaultMoods: List<MoodIcon> = listOf(
        MoodIcon(2, 5, R.drawable.l9, v_2.k(R.color.dz)),
        MoodIcon(1, 6, R.drawable.l_, v_2.k(R.color.e0)),
        MoodIcon(5, 7, R.drawable.lk, v_2.k(R.color.e1)),
        MoodIcon(6, 8, R.drawable.lv, v_2.k(R.color.e2)),
        MoodIcon(0, 9, R.drawable.m6, v_2.k(R.color.e3)),
        MoodIcon(3, 4, R.drawable.m7, v_2.k(R.color.e4)),
        MoodIcon(7, 3, R.drawable.m8, v_2.k(R.color.e5)),
        MoodIcon(8, 2, R.drawable.m9, v_2.k(R.color.e6)),
        MoodIcon(9, 1, R.drawable.m_, v_2.k(R.color.e7)),
        MoodIcon(4, 0, R.drawable.ma, v_2.k(R.color.e8))
    )

    val moodsTypeOne: List<MoodIcon> = listOf(
        MoodIcon(2, 5, R.drawable.la, 0),
        MoodIcon(1, 6, R.drawable.lb, 0),
        MoodIcon(5, 7, R.drawable.lc, 0),
        MoodIcon(6, 8, R.drawable.ld, 0),
        MoodIcon(0, 9, R.drawable.le, 0),
        MoodIcon(3, 4, R.drawable.lf, 0),
        MoodIcon(7, 3, R.drawable.lg, 0),
        MoodIcon(8, 2, R.drawable.lh, 0),
        MoodIcon(9, 1, R.drawable.li, 0),
        MoodIcon(4, 0, R.drawable.lj, 0)
    )

    val moodsTypeTwo: List<MoodIcon> = listOf(
        MoodIcon(2, 5, R.drawable.ll, 0),
        MoodIcon(1, 6, R.drawable.lm, 0),
        MoodIcon(5, 7, R.drawable.ln, 0),
        MoodIcon(6, 8, R.drawable.lo, 0),
        MoodIcon(0, 9, R.drawable.lp, 0),
        MoodIcon(3, 4, R.drawable.lq, 0),
        MoodIcon(7, 3, R.drawable.lr, 0),
        MoodIcon(8, 2, R.drawable.ls, 0),
        MoodIcon(9, 1, R.drawable.lt, 0),
        MoodIcon(4, 0, R.drawable.lu, 0)
    )

    val moodsTypeThree: List<MoodIcon> = listOf(
        MoodIcon(2, 5, R.drawable.lw, 0),
        MoodIcon(1, 6, R.drawable.lx, 0),
        MoodIcon(5, 7, R.drawable.ly, 0),
        MoodIcon(6, 8, R.drawable.lz, 0),
        MoodIcon(0, 9, R.drawable.m0, 0),
        MoodIcon(3, 4, R.drawable.m1, 0),
        MoodIcon(7, 3, R.drawable.m2, 0),
        MoodIcon(8, 2, R.drawable.m3, 0),
        MoodIcon(9, 1, R.drawable.m4, 0),
        MoodIcon(4, 0, R.drawable.m5, 0)
    )

    // Picks the icon set for the stored mood type; unknown types use the default set
    fun getMoods(): List<MoodIcon> {
        // For example, a stored 2 returns moodsTypeTwo, while 0 or 4 fall through to defaultMoods.
        return when (getMoodType()) {
            1 -> moodsTypeOne
            2 -> moodsTypeTwo
            3 -> moodsTypeThree
            else -> defaultMoods
        }
    }

    companion object {
        private val instance: Lazy<MoodConfig> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MoodConfig() }

        @Synchronized
        fun getInstance(): MoodConfig = instance.value

        fun getMoodType(): Int = DataStoreCore.getInstance().getInt(0, "use_mood_type")
    }
}
