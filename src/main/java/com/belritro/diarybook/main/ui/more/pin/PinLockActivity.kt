/*
 * Lock screen that asks for the stored PIN. It also hosts LockLauncher, which decides whether the
 * PIN screen, PatternLockActivity or an app-open ad appears. LockLauncher stores the caller's
 * callback in the shared pendingCallback before starting a lock screen. The lock screen that
 * unlocks later runs it and sets it to null right away when no ad is shown. Typed PINs arrive
 * through onPinComplete, and a biometric success calls unlock. While an app-open ad is on screen,
 * the biometric prompt waits until the ad closes or fails.
 */
package com.belritro.diarybook.main.ui.more.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.j
import androidx.activity.v_2
import androidx.appcompat.widget.c1_2
import androidx.fragment.app.FragmentActivity
import ad.AdManager
import ad.InterstitialAdManager
import ad.InterstitialHolderManager
import app.ads.AdInitializer
import app.evlezo.AppContext
import appopen.AppOpenAdManager
import appopen.FullScreenCallback
import app.biometric.AndroidSecureStore
import app.biometric.AuthCallback
import app.biometric.BiometricLogin
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.main.MainActivityExtra
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.ActivityUtils
import com.belritro.zandroid.projectcore.util.blankj.LogUtils
import app.datastore.DataStoreCore
import executor.TaskExecutor
import fallback.PasswordFallback
import app.ui.handlers.ItemClickListener
import app.core.TaggedHolder
import java.util.Vector
import app.pin.listener.PinLockResetCallback
import app.pin.listener.PinLockResetHandler
import paid.TaskFactory
import app.stats.EventTracker
import app.stats.RemoteConfigManager2
import unlock.PostUnlockCallback

//检查密码进入程序
class PinLockActivity : BasePinActivity() {
    private var isFromLaunch = false   //是否是启动的时候进入加密界面，还是后台返回的时候进入加密界面
    /**
     * gotoSetLock and gotoBackup come from the launch extras. They are passed to showAppOpenAd,
     * which shows no ad on launch when either one is set.
     */
    private var gotoSetLock = false
    private var gotoBackup = false
    private lateinit var mCryptographyManager: AndroidSecureStore
    private var fromActivityName: String = ""

    override fun isToolbarVisible(): Boolean = false
    override fun shouldUseStatusBarStyle() = true
    /**
     * Compares the whole typed string with the stored PIN. If the stored PIN or the input is
     * empty, the method returns without unlocking and without posting anything.
     */
    override fun onPinComplete(pin: String) {
        val realPin: String = DataStoreCore.getInstance().getString("pin_code", "")
        if (realPin.isEmpty()) return
        if (pin.isEmpty()) return
        if (pin == realPin) {
            unlock()
        } else {
            // On a mismatch, both tasks are posted with the same 250 ms delay and run on the main
            // thread in posting order.
            TaskExecutor.getMainHandler().postDelayed(c1_2(this@PinLockActivity, 10), 250L)
            TaskExecutor.getMainHandler().postDelayed(j(this@PinLockActivity, 14), 250L)
        }
    }

    private fun unlock() {
        // finish() only schedules the close, so this activity is still a valid context for the ad
        // calls below.
        finish()
        // Ads are tried only on launch, in this order: holder, AdManager, InterstitialAdManager.
        // Each try also requires isAdOpenEnabled, and || stops at the first that shows. When an ad
        // is shown, pendingCallback is left for the ad's listener. For example, ClearLockCallback
        // runs it after the AdManager ad closes.
        if (isFromLaunch
            && ((AdInitializer.instance.isAdOpenEnabled() && InterstitialHolderManager.showAd(
                this,
                PinLockResetCallback()
            ))
            || (AdInitializer.instance
                .isAdOpenEnabled() && AdManager.getInstance().showAd(
                this@PinLockActivity,
                ClearLockCallback()
            ))
            || (AdInitializer.instance
                .isAdOpenEnabled() && InterstitialAdManager.showInterstitial(
                this@PinLockActivity, PinLockResetHandler()
            )))
        ) {
            EventTracker.getInstance().logSimpleEvent("app_open_show_ad_lock")
            EventTracker.getInstance().logWelcomeEvent()
        } else {
            // No ad was shown, so the caller continues now. Clearing the field keeps a second
            // unlock from running the same callback.
            pendingCallback?.onUnlock()
            pendingCallback = null
        }
    }

    private fun showBiometricPrompt() {
        // Only a non-empty stored token brings up the prompt. Otherwise the PIN keyboard is the
        // only way in.
        val encryptedData = mCryptographyManager.loadToken(this)
        if (encryptedData.isNotEmpty()) {
            val title = getString(R.string.gb)
            val subTitle = getString(R.string.bh)
            val result = BiometricLogin.authenticate2(this, title, subTitle,
                object : AuthCallback {
                    override fun onSuccess() {
                        unlock()
                    }

                    override fun onFailure() {
                        PasswordFallback.show(this@PinLockActivity)
                    }
                })
            // A false result is only logged and tracked. No fallback is opened here, and the
            // keyboard stays available.
            if (!result) {
                LogUtils.logError("fingerprint login error")
                EventTracker.getInstance().logSimpleEvent("biometric_login_failed")
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromLaunch = intent.getBooleanExtra("is_from_launch", false)
        fromActivityName = intent.getStringExtra("fromActivityName") ?: ""
        gotoSetLock = intent.getBooleanExtra("launch_goto_set_lock", false)
        gotoBackup = intent.getBooleanExtra("launch_goto_backup", false)

        // Back moves the whole task to the background, so the lock cannot be closed without
        // unlocking.
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true)
            }
        })
        mCryptographyManager = AndroidSecureStore()
        EventTracker.getInstance().logSimpleEvent("enter_pin_lock_page")
        // The switch to pattern lock is hidden on this screen, while the forgot-password button is
        // shown and given its listener.
        binding.pinLockChangePatternLock.visibility = View.GONE
        binding.forgetPasswordBtn.visibility = View.VISIBLE
            binding.forgetPasswordBtn.setOnClickListener(
                ItemClickListener(
                    this@PinLockActivity,
                    9
                )
            )
            // A true result means show() was called on an ad, so the prompt waits for onAdClosed
            // or onAdFailed, and onAdDismissed does nothing. With false, the prompt is shown at
            // once in the block below. Exceptions are reported instead of crashing the screen.
            if (!LockLauncher.showAppOpenAd(
                    fromActivityName, gotoSetLock, gotoBackup, isFromLaunch,
                    object : AppOpenAdManager.ShowCallback {
                        override fun onAdClosed() {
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

    override fun onResume() {
        super.onResume()
        // Checked on every resume. If the PIN was removed while this screen was hidden, it closes
        // instead of asking for a PIN that no longer exists.
        val pin: String = DataStoreCore.getInstance().getString("pin_code", "")
        if (pin.isEmpty()) {
            finish()
        }
    }

    companion object {
        /**
         * One-shot skip flag. It is consumed only when the next check comes from
         * NativeBackupFileActivity or DiaryEditActivity. From any other activity it stays set and
         * has no effect.
         */
        var skipLockOnce = false

        /**
         * Shared by both lock screens and holds at most one waiting callback. Each
         * showLockIfNeeded call that gets past the skip check replaces any earlier one.
         */
        @JvmField
        var pendingCallback: LockLauncher.UnlockCallback? = null
    }

    /**
     * Listener for the AdManager ad started in unlock. The stored callback runs only after that ad
     * closes, and is then cleared.
     */
    class ClearLockCallback: AdManager.CloseListener {
        override fun onClosed() {
            pendingCallback?.onUnlock()
            pendingCallback = null
        }


    }

    object LockLauncher {
        /**
         * Opens the PIN or pattern lock screen if one is set;
         * otherwise tries to show the app-open ad.
         */
        fun showLockIfNeeded(fromActivity: Activity, isFromLaunch: Boolean, callback: PostUnlockCallback): Boolean {
            // Checked before anything else. A skipped check leaves pendingCallback and any open
            // lock screens untouched and returns false.
            if(skipLockOnce && fromActivity is NativeBackupFileActivity) {
                skipLockOnce = false
                return false
            } else if(skipLockOnce && fromActivity is DiaryEditActivity){
                skipLockOnce = false
                return false
            }
            // Stored before any screen starts, so the lock screen that unlocks later can find it.
            pendingCallback = callback
            val extra = MainActivityExtra.parseFromIntent(fromActivity.intent)
            val pinCode = DataStoreCore.getInstance().getString("pin_code", "")
            val pictureLockPwd = DataStoreCore.getInstance().getString("pattern_pwd", "")
            // Close any lock screens that are already open
            val activityHolder = TaggedHolder.getInstance()
            val lockClasses = arrayOf<Class<*>>(PinLockActivity::class.java, PatternLockActivity::class.java)
            // Walks the stack from the top down, so if finishing removes an entry, the lower
            // indices still to visit are unaffected. Matching is by exact class, so subclasses of
            // the lock screens are not finished.
            val stack = activityHolder.activityStack as Vector<*>?
            if (stack != null) {
                for (i in stack.size - 1 downTo 0) {
                    val stackedActivity = stack.elementAt(i) as FragmentActivity
                    for (lockClass in lockClasses) {
                        if (lockClass == stackedActivity.javaClass) {
                            activityHolder.finishActivity(stackedActivity)
                            break
                        }
                    }
                }
            }

            // A PIN takes priority over a pattern: with both stored, only PinLockActivity opens.
            // With neither stored, no screen opens and the result is false. NEW_TASK is set
            // because the start goes through the application context rather than an activity.
            val isShowLockActivity = if (pinCode.isNotEmpty()) {
                val intent = Intent(AppContext.getContext(), PinLockActivity::class.java)
                intent.putExtra("is_from_launch", isFromLaunch)
                intent.putExtra("fromActivityName", fromActivity.javaClass.name)
                intent.putExtra("launch_goto_set_lock", extra.isGotoSetLock)
                intent.putExtra("launch_goto_backup", extra.isGotoBackup)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppContext.getContext().startActivity(intent)
                true
            } else if (pictureLockPwd.isEmpty()) {
                false
            } else {
                val intent = Intent(AppContext.getContext(), PatternLockActivity::class.java)
                intent.putExtra("is_from_launch", isFromLaunch)
                intent.putExtra("fromActivityName", fromActivity.javaClass.name)
                intent.putExtra("launch_goto_set_lock", extra.isGotoSetLock)
                intent.putExtra("launch_goto_backup", extra.isGotoBackup)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppContext.getContext().startActivity(intent)
                true
            }

            // The ad is tried only when no lock screen was started. It gets a null callback
            // because no lock screen is waiting for it.
            if (!isShowLockActivity) {
                showAppOpenAd(fromActivity.javaClass.name, extra.isGotoSetLock, extra.isGotoBackup, isFromLaunch, null)
            }
            return isShowLockActivity

        }

        /**
         * Shows the app-open ad when the app was in the background long enough.
         */
        fun showAppOpenAd(
            fromActivityClassName: String, gotoSetLock: Boolean, gotoBackup: Boolean, isFromLaunch: Boolean,
            showCallback: AppOpenAdManager.ShowCallback?
        ): Boolean {
            // The checks run in order, and the first match returns false. They cover any class
            // name containing DiaryEditActivity, launches meant to set a lock or back up, launches
            // unless the remote value equals 1, and background stays that were too short.
            if (fromActivityClassName.contains("DiaryEditActivity")) {
                return false
            }
            if (isFromLaunch && (gotoSetLock || gotoBackup)) {
                return false
            }
            val noContain = RemoteConfigManager2.getInstance().getLong("is_app_open_ad_contain_from_launch") == 1L
            if (!noContain && isFromLaunch) {
                return false
            }

            val backLimitTime = RemoteConfigManager2.getInstance().getLong("app_open_ad_back_to_fore_time")
            val time = System.currentTimeMillis()
            // Whole seconds since the stored background time, rounded down by integer division.
            // Example with a limit of 30: 40500 ms gives 40, which passes, while 30999 ms gives 30
            // and returns false. A stored time of 0 or less also returns false.
            val duration =
                (time - DataStoreCore.getInstance().getLong("app_enter_background_time", 0L)) / 1000

            if (DataStoreCore.getInstance().getLong("app_enter_background_time", 0L) <= 0L
                || duration <= backLimitTime
            ) {
                return false
            }

            val appOpenAdManager = AppOpenAdManager.getInstance()
            // When no ad is loaded, a load starts and this call returns false, so a later call may
            // show it. The result is true only after show() was called on the top activity.
            return if (appOpenAdManager.isLoading) {
                false
            } else if (!appOpenAdManager.isLoaded()) {
                appOpenAdManager.load()
                false
            } else if (!appOpenAdManager.isEnabled()) {
                false
            } else if (v_2.v()) {
                false
            } else {
                val fullScreenCallback = FullScreenCallback(appOpenAdManager, showCallback)
                appOpenAdManager.appOpenAd.setFullScreenContentCallback(fullScreenCallback)
                appOpenAdManager.appOpenAd.setOnPaidEventListener(TaskFactory(appOpenAdManager, 9))
                appOpenAdManager.appOpenAd.show(ActivityUtils.getTopActivity())
                true
            }
        }

        /**
         * Declared as a fun interface so callers can pass a lambda. Each place in these files that
         * runs it sets pendingCallback to null right after.
         */
        fun interface UnlockCallback {
            fun onUnlock()
        }
    }
}
