/*
 * Base for data-bound activities that chooses the theme and locale from app settings.
 * getThemeResId picks a font family by language and a colour variant by a stored style number.
 * attachBaseContext wraps the base context in the configured language. runWhenIdle defers work
 * until the main thread's queue is idle.
 */
package com.belritro.diarybook.base

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import androidx.databinding.ViewDataBinding
import com.belritro.diarybook.R
import com.belritro.zandroid.mvvmframe.MVVMActivity
import app.datastore.DataStoreCore
import idle.IdleRunnable
import idle.NoOpRunnable
import settings.AppSettings
import app.stats.FeatureFlags
import app.observer.StateViewModel
import java.util.Locale

@Suppress("SameReturnValue", "UNUSED")
abstract class DiaryBaseActivity<DB : ViewDataBinding, VM : StateViewModel> :
    MVVMActivity<DB, VM>() {

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    /**
     * The status bar is light exactly when the diary theme flag is on.
     */
    final override fun isLightStatusBar(): Boolean = FeatureFlags.isDiaryThemeEnabled()

    override fun getThemeResId(): Int {
        // These languages get DefaultFont themes: both Chinese scripts, Japanese, Korean, Hindi,
        // Arabic and Thai. Every other language falls to the Merriweather branch.
        if (AppSettings.isSimplifiedChinese() || AppSettings.isTraditionalChinese() ||
            AppSettings.isJapanese() || "ko" == AppSettings.getLanguage() || "hi" == AppSettings.getLanguage() ||
            AppSettings.isArabic() || AppSettings.isThai()
        ) {
            // With the diary theme flag off, the dark theme is returned whatever style number is
            // stored.
            if (FeatureFlags.isDiaryThemeEnabled()) {
                // Stored values 1 to 10 each pick one colour variant, and any other value gives
                // the plain theme. For example, 5 yields GREEN_1, while 0 or 11 yields
                // Theme_Activity_Common_DefaultFont.
                return when (DataStoreCore.getInstance().getInt(1, "diary_theme_style")) {
                    1 -> R.style.Theme_Activity_Common_DefaultFont_Blue
                    2 -> R.style.Theme_Activity_Common_DefaultFont_Blue_1
                    3 -> R.style.Theme_Activity_Common_DefaultFont_YELLOW_1
                    4 -> R.style.Theme_Activity_Common_DefaultFont_YELLOW_2
                    5 -> R.style.Theme_Activity_Common_DefaultFont_GREEN_1
                    6 -> R.style.Theme_Activity_Common_DefaultFont_GREEN_2
                    7 -> R.style.Theme_Activity_Common_DefaultFont_PURPLE
                    8 -> R.style.Theme_Activity_Common_DefaultFont_RED_1
                    9 -> R.style.Theme_Activity_Common_DefaultFont_RED_2
                    10 -> R.style.Theme_Activity_Common_DefaultFont_BLACK
                    else -> R.style.Theme_Activity_Common_DefaultFont
                }
            } else {
                return R.style.Theme_Activity_Dark_Common_DefaultFont
            }
        } else {
            // This is the same number-to-colour table as the branch above, using Merriweather
            // styles. Both tables must stay in step when a style number is added.
            return if (FeatureFlags.isDiaryThemeEnabled()) {
                when (DataStoreCore.getInstance().getInt(1, "diary_theme_style")) {
                    1 -> R.style.Theme_Activity_Common_Merriweather_Blue
                    2 -> R.style.Theme_Activity_Common_Merriweather_Blue_1
                    3 -> R.style.Theme_Activity_Common_Merriweather_YELLOW_1
                    4 -> R.style.Theme_Activity_Common_Merriweather_YELLOW_2
                    5 -> R.style.Theme_Activity_Common_Merriweather_GREEN_1
                    6 -> R.style.Theme_Activity_Common_Merriweather_GREEN_2
                    7 -> R.style.Theme_Activity_Common_Merriweather_PURPLE
                    8 -> R.style.Theme_Activity_Common_Merriweather_RED_1
                    9 -> R.style.Theme_Activity_Common_Merriweather_RED_2
                    10 -> R.style.Theme_Activity_Common_Merriweather_BLACK
                    else -> R.style.Theme_Activity_Common_Merriweather
                }
            } else {
                R.style.Theme_Activity_Dark_Common_Merriweather
            }
        }
    }
    /**
     * Each call registers its own idle handler and posts one message, so several calls queue
     * several independent runs.
     */
    fun runWhenIdle(r: Runnable) {
        // Runs once the main queue goes idle; the empty post wakes the queue so it gets idle again
        mainLooper.queue.addIdleHandler(IdleRunnable(r))
        Handler(mainLooper).post(NoOpRunnable())
    }


    /**
     * Every context this activity builds on carries the language from AppSettings. newBase must
     * not be null, or the !! throws.
     */
    public final override fun attachBaseContext(newBase: Context?) {
        // The new Configuration sets only the locale. A tag such as "ja" from AppSettings becomes
        // the locale of the context handed to super.
        val configuration = Configuration()
        configuration.setLocale(
            Locale.forLanguageTag(AppSettings.getLanguage())
        )
        super.attachBaseContext(newBase!!.createConfigurationContext(configuration))
    }
}
