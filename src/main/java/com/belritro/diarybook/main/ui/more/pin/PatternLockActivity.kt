/*
 * Lock screen that asks for a drawn pattern. PinLockActivity.LockLauncher opens it when a pattern
 * but no PIN is stored. On start it reads the launch extras and may show an app-open ad first. It
 * then offers a biometric prompt once the ad closes or fails, or straight away if no ad was shown.
 * A biometric success leads to unlockAndProceed, which closes the screen, may try three ad
 * managers on launch, and otherwise runs and clears the shared PinLockActivity.pendingCallback.
 */
package com.belritro.diarybook.main.ui.more.pin

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import ad.AdManager
import ad.InterstitialAdManager
import ad.InterstitialHolderManager
import app.ads.AdInitializer
import appopen.AppOpenAdManager
import app.biometric.AndroidSecureStore
import app.biometric.AuthCallback
import app.biometric.BiometricLogin
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.PatternLockBinding
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.LogUtils
import app.datastore.DataStoreCore
import fallback.PasswordFallback
import app.ui.handlers.ClickDispatcher
import app.pin.listener.PatternLockResetCallback
import app.pin.listener.PatternLockResetHandler
import app.pin.listener.PatternUnlockListener
import app.observer.StateViewModel
import app.stats.EventTracker

class PatternLockActivity : DiaryBaseActivity<PatternLockBinding, StateViewModel>() {

    private var isFromLaunch = false   //是否是启动的时候进入加密界面，还是后台返回的时候进入加密界面
    /**
     * gotoSetLock and gotoBackup come from the launch extras and are passed on to showAppOpenAd.
     * That method shows no ad on launch when either one is set.
     */
    private var gotoSetLock = false
    private var gotoBackup = false
    /**
     * Created in initViews. showBiometricPrompt reads the stored token through it, so the prompt
     * must not be shown before initViews has run.
     */
    private lateinit var mCryptographyManager: AndroidSecureStore
    private var fromActivityName: String = ""

    override fun isToolbarVisible(): Boolean = false
    override fun shouldUseStatusBarStyle() = true
    override fun getLayoutId(): Int {
        return R.layout.ak
    }

    override fun initViews(savedInstanceState: Bundle?) {
        isFromLaunch = intent.getBooleanExtra("is_from_launch", false)
        fromActivityName = intent.getStringExtra("fromActivityName") ?: ""
        gotoSetLock = intent.getBooleanExtra("launch_goto_set_lock", false)
        gotoBackup = intent.getBooleanExtra("launch_goto_backup", false)

        // Back moves the whole task to the background instead of finishing, so the lock cannot be
        // dismissed without unlocking.
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true)
            }
        })
        mCryptographyManager = AndroidSecureStore()
        EventTracker.getInstance().logSimpleEvent("enter_pattern_lock_page")
        binding.forgetPasswordBtn.setOnClickListener(ClickDispatcher(this@PatternLockActivity, 5))
        binding.patternLockView.setOnPatternChangedListener(
            PatternUnlockListener(this)
        )
        // showAppOpenAd returns true only when it calls show() on an ad. In that case the
        // biometric prompt waits for onAdClosed or onAdFailed, and onAdDismissed does nothing.
        // With false, the block below shows the prompt right away.
        if (!PinLockActivity.LockLauncher.showAppOpenAd(fromActivityName, gotoSetLock, gotoBackup, isFromLaunch,
                object : AppOpenAdManager.ShowCallback {
                override fun onAdClosed() {
                    // Exceptions from the prompt are reported instead of thrown, so an ad callback
                    // cannot crash this screen.
                    try {
                        showBiometricPrompt()
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                    }
                }

                    override fun onAdDismissed() {

                    }

                    override fun onAdFailed() {
                        try {
                            showBiometricPrompt()
                        } catch (e: Exception) {
                            ExceptionReport.reportException(e)
                        }
                    }
                })
        ) {

            try {
                showBiometricPrompt()
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            }
        }
    }

    private fun showBiometricPrompt() {
        // The prompt appears only when a non-empty token is stored. Otherwise nothing is shown,
        // and the pattern view stays the only way in.
        val encryptedData = mCryptographyManager.loadToken(this)
        if (encryptedData.isNotEmpty()) {
            val title = getString(R.string.gb)
            val subTitle = getString(R.string.bh)
            val result = BiometricLogin.authenticate2(this, title, subTitle,
                object : AuthCallback {
                override fun onSuccess() {
                    unlockAndProceed(this@PatternLockActivity)
                }

                    override fun onFailure() {
                        PasswordFallback.show(this@PatternLockActivity)
                    }
                })
            // A false result is only logged and tracked. No fallback is opened here, and the
            // pattern view stays usable.
            if (!result) {
                LogUtils.logError("fingerprint login error")
                EventTracker.getInstance().logSimpleEvent("biometric_login_failed")
            }
        }
    }

    /**
     * Checked on every resume. If the stored pattern was removed while this screen was hidden, the
     * screen closes instead of asking for a pattern that no longer exists.
     */
    override fun onResume() {
        super.onResume()
        val pwd: String = DataStoreCore.getInstance().getString("pattern_pwd", "")
        if (pwd.isEmpty()) {
            finish()
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
        /**
         * Lives in the companion yet reads the private isFromLaunch of the given activity.
         * finish() only schedules the close, so the activity is still a valid context for the ad
         * calls that follow.
         */
        fun unlockAndProceed(activity: PatternLockActivity) {
            activity.finish()
            if (activity.isFromLaunch) {
                // On launch the three ad sources are tried in order, and each try also requires
                // isAdOpenEnabled. The chain stops at the first source that reports a shown ad.
                // For example, if the holder shows nothing but AdManager does, flag is true and
                // InterstitialAdManager is never asked.
                var flag: Boolean =
                    if (AdInitializer.instance.isAdOpenEnabled() && InterstitialHolderManager.showAd(
                            activity,
                            PatternLockResetCallback()
                        )

                    ) {
                        true
                    } else if (AdInitializer.instance.isAdOpenEnabled() && AdManager.getInstance()
                            .showAd(activity, PinLockResetListener())

                    ) {
                        true
                    } else if (AdInitializer.instance.isAdOpenEnabled() && InterstitialAdManager.showInterstitial(
                            activity,
                            PatternLockResetHandler()
                        )
                    ) {
                        true
                    } else {
                        false
                    }
                // When an ad was shown, the pending callback is left in place rather than run
                // here. It is run and cleared only when no ad appeared.
                if (flag) {
                    EventTracker.getInstance().logSimpleEvent("app_open_show_ad_lock")

                    EventTracker.getInstance().logWelcomeEvent()
                } else {
                    PinLockActivity.pendingCallback?.onUnlock()
                    PinLockActivity.pendingCallback = null
                }
            } else {
                // Coming back from the background never tries ads. The callback runs now and is
                // cleared, so a later unlock cannot fire it again.
                PinLockActivity.pendingCallback?.onUnlock()
                PinLockActivity.pendingCallback = null
            }
        }
    }
}
