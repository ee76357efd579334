/*
 * Builds its screen in code: a status line above one ad view, sized as a medium rectangle and
 * bound to the sample unit. The listener rewrites the status line when the request succeeds or
 * fails, giving the error code and message on failure. The ad view is kept in a field so onDestroy
 * can release it.
 */
package com.belritro.diarybook.main.ui.test

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belritro.zandroid.basemodule.BaseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Debug screen of the test page: requests one image (medium rectangle) ad from the SDK's sample ad
 * unit and shows it, with a line telling whether it loaded or why it failed.
 */
class AdImgViewActivity : BaseActivity() {

    companion object {
        /** The ad SDK's public sample unit for banner-type ads. */
        const val TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
    }

    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown until the listener reports an outcome.
        val status = TextView(this).apply { text = "Loading ad..." }
        val ad = AdView(this)
        adView = ad
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(status, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(ad, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)

        // Unit, size and listener are all set before the request below, so its outcome is
        // reported.
        ad.setAdUnitId(TEST_AD_UNIT_ID)
        ad.setAdSize(AdSize.MEDIUM_RECTANGLE)
        ad.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                status.text = "Ad loaded"
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Both the code and the SDK's message are shown, so different failures can be told
                // apart.
                status.text = "Ad failed to load (" + loadAdError.code + "): " + loadAdError.message
            }
        })
        ad.a(AdRequest.Builder().build())
    }

    override fun onDestroy() {
        // The ad view is released before the activity goes away, and the field is cleared.
        adView?.destroy()
        adView = null
        super.onDestroy()
    }
}
