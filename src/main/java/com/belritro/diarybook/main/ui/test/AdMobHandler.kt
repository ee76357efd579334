/*
 * Holds one debug action: it clears the consent values cached in ConsentRegionChecker and confirms
 * this with a short toast.
 */
package com.belritro.diarybook.main.ui.test

import android.app.Activity
import android.widget.Toast
import app.ads.ConsentRegionChecker

/** Debug helpers for the ad SDK's consent (GDPR) state, used by the test screen. */
object AdMobHandler {

    /**
     * Forgets the consent state gathered in this run, so the next ad start asks for consent again
     * as on a first launch, and tells the tester it was done.
     */
    @JvmStatic
    fun resetGdprStatus(activity: Activity) {
        ConsentRegionChecker.consentForm = null
        ConsentRegionChecker.consentInformation = null
        // Cleared together with the form and the consent information, so no part of the earlier
        // result is kept.
        ConsentRegionChecker.cachedEeaResult = false
        Toast.makeText(activity, "GDPR consent reset", Toast.LENGTH_SHORT).show()
    }
}
