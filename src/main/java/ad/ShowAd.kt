@file:JvmName("ShowAd")

package ad

import androidx.fragment.app.FragmentActivity

/**
 * Tries to show one of the shared interstitial slots over [activity]; returns whether an ad was
 * shown. [closeListener] is told when that ad closes.
 */
fun showAd(activity: FragmentActivity?, closeListener: AdManager.CloseListener?): Boolean =
    AdManager.getInstance().showAd(activity, closeListener)
