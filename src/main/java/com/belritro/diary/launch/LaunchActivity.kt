/*
 * Runs the launch screen. onCreate sets the layout and the date, then posts chooseNextScreen after
 * LAUNCH_ANIMATION_MS on a main-thread handler. chooseNextScreen opens MainActivity at once when
 * no ad is wanted or an ad is loaded, and otherwise posts LaunchCountdown a second later.
 * openMainActivity is the single exit: the mainOpened flag lets only its first call act, and it
 * cancels the pending posted step.
 */
package com.belritro.diary.launch

import ad.AdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.ads.AdInitializer
import app.datastore.DataStoreCore
import app.launch.LaunchScreenBinding
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.zandroid.basemodule.BaseActivity
import launch.LaunchCountdown
import java.text.DateFormat
import java.util.Date

/**
 * The launcher screen: the day/night animation of LaunchAnimView and today's date, then the main
 * screen. When no app lock is set and opening ads are on, it waits up to MAX_AD_WAIT_RETRIES
 * seconds for the opening ad (LaunchCountdown) and tells MainActivity to show it.
 */
class LaunchActivity : BaseActivity() {

    companion object {
        /** Read by helper callbacks before touching the activity; see MainActivity.staticMarker. */
        const val defaultCode = 0

        /** Time the launch animation plays before the next screen is chosen. */
        const val LAUNCH_ANIMATION_MS = 2000L

        /** Checks, one a second, for the opening ad before going on without it. */
        const val MAX_AD_WAIT_RETRIES = 3
    }

    /**
     * Set in onCreate after the task-root check; the early-finish path leaves it uninitialised.
     */
    lateinit var binding: LaunchScreenBinding

    /** Ad checks left; LaunchCountdown counts it down. */
    var maxRetries = MAX_AD_WAIT_RETRIES

    /**
     * Set once the main screen is started; it guards both chooseNextScreen and openMainActivity
     * against repeats.
     */
    private var mainOpened = false
    private val handler = Handler(Looper.getMainLooper())
    private val chooseNext = Runnable { chooseNextScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher tap while the app is already running brings its task forward with this
        // screen on top; that extra copy just closes.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            // Returning before setContentView means no layout is inflated and chooseNext is never
            // posted.
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch_layout)
        // FULL style, formatted for the device's default locale.
        binding.dateTv.text = DateFormat.getDateInstance(DateFormat.FULL).format(Date())

        // Back does nothing while the launch animation plays.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Registered with this activity as lifecycle owner, so it stops consuming back once
            // the activity is destroyed.
            override fun handleOnBackPressed() {}
        })

        if (opensWithAd()) {
            // Loading starts now so the ad has the animation's time to arrive.
            AdManager.getInstance().preloadAds()
        }
        // chooseNextScreen runs 2000 ms after onCreate, unless onDestroy or openMainActivity
        // removes it first.
        handler.postDelayed(chooseNext, LAUNCH_ANIMATION_MS)
    }

    override fun onDestroy() {
        // Removing the pending step keeps chooseNextScreen from running after destruction.
        handler.removeCallbacks(chooseNext)
        super.onDestroy()
    }

    /**
     * Goes on to the main screen once the animation has played. With a pin or pattern lock the
     * main screen opens without an ad (it shows the lock first); otherwise a loaded opening ad is
     * handed over, and a missing one is waited for by LaunchCountdown.
     */
    fun chooseNextScreen() {
        if (mainOpened || isFinishing) {
            return
        }
        // Below STARTED the app went to the background while the animation played.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Only logged; the flow below continues and still starts MainActivity.
            EventTracker.getInstance().logSimpleEvent("app_open_in_background_finish")
        }
        if (!opensWithAd()) {
            openMainActivity(false)
            return
        }
        // These events are logged after openMainActivity has already started the main screen.
        if (AdManager.getInstance().isAdLoaded()) {
            openMainActivity(true)
            EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome")
            EventTracker.getInstance().logWelcomeEvent()
            EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome_4")
        } else {
            // The first ad check runs one second after the animation, for example 3000 ms after
            // onCreate.
            handler.postDelayed(LaunchCountdown(this), 1000L)
        }
    }

    /**
     * Starts MainActivity and closes this screen; only the first call does anything. showAd tells
     * MainActivity that an opening ad is loaded and may be shown. The extras this screen was
     * opened with (a reminder's request code and source, for example) are passed on.
     */
    fun openMainActivity(showAd: Boolean) {
        if (mainOpened || isFinishing || isDestroyed) {
            return
        }
        mainOpened = true
        // Cancels a still-pending animation step, so a call from elsewhere cannot be followed by
        // another chooseNextScreen.
        handler.removeCallbacks(chooseNext)
        val mainIntent = Intent(this, MainActivity::class.java)
        // Incoming extras are copied first, so the two flags set next override any extras with the
        // same names.
        intent.extras?.let { mainIntent.putExtras(it) }
        mainIntent.putExtra(MainActivity.EXTRA_FROM_LAUNCH, true)
        mainIntent.putExtra(MainActivity.EXTRA_SHOW_OPEN_AD, showAd)
        startActivity(mainIntent)
        finish()
        // Zero resources turn off the transition animation for this switch.
        overridePendingTransition(0, 0)
    }

    /**
     * Opening ads are considered only when no pin or pattern lock is set, opening ads are enabled
     * and the ads have not been removed by a purchase.
     */
    private fun opensWithAd(): Boolean {
        val store = DataStoreCore.getInstance()
        // Either a non-empty pin_code or a non-empty pattern_pwd means a lock is set.
        if (store.getString("pin_code", "").isNotEmpty() || store.getString("pattern_pwd", "").isNotEmpty()) {
            return false
        }
        // A value of 1 under kadkglr or kadkglronetime turns opening ads off.
        if (store.getInt(0, "kadkglr") == 1 || store.getInt(0, "kadkglronetime") == 1) {
            return false
        }
        return AdInitializer.instance.isAdOpenEnabled()
    }
}
