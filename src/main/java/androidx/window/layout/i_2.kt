package androidx.window.layout

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import density.DensityUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Short names some callers use for helpers that live elsewhere: dp to pixels, theme colours, the
 * interstitial show record and a view model's coroutine scope.
 */
@Suppress("ClassName")
object i_2 {
    /** dp on the context's display in whole pixels. */
    @JvmStatic
    fun m(context: Context, dp: Float): Int = DensityUtils.dpToPx(context, dp)

    /** The theme's colour for attr, or defaultColor. */
    @JvmStatic
    fun p(context: Context, attr: Int, defaultColor: Int): Int = ThemeUtils.getAttrColor(context, attr, defaultColor)

    /** Milliseconds of the last interstitial show. */
    @JvmStatic
    fun v(): Long = getLastAdShowTime()

    /** Today's interstitial show count. */
    @JvmStatic
    fun s(): AdShowData = getAdShowData()

    /**
     * Prefix for an ad unit id in ad events: today's interstitial show count, so an event tells
     * after how many shows it happened.
     */
    @JvmStatic
    fun u(): String = getAdShowData().showCount.toString()

    /** The view model's scope, cancelled when it is cleared. */
    @JvmStatic
    fun w(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
