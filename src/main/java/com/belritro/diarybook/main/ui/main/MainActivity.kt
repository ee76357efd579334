/*
 * Hosts the main screen. The bottom bar swaps four tab fragments, each added once and afterwards
 * only hidden or shown, and a separate item opens the diary editor. initViews restores or derives
 * the starting tab. startFromIntent then decides whether the lock screen or an opening ad must
 * come first, and whichever finishes reaches handlePendingActions, which pendingActionsHandled
 * limits to one run per intent. onNewIntent resets that flag and repeats the same path for a
 * reused instance. A runnable posted 2000 ms after initViews starts the background work and is
 * removed in onDestroy.
 */
package com.belritro.diarybook.main.ui.main

import ad.AdManager
import ad.InterstitialAdManager
import ad.InterstitialHolderManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.datastore.DataStoreCore
import app.dispatch2.Callback
import app.observer.StateViewModel
import app.ratedialog.RateClickListener
import app.ratedialog.RatePrompt
import app.reminder.BottomBarRedPointJob
import app.reminder.DismissAndFinishListener
import app.reminder.MainActivityAltCallback
import app.reminder.MainActivityCallback
import app.reminder.MainReturnListener
import app.reminder.PinUnlockListener
import app.reminder.RunnableAltCallback
import app.reminder.RunnableCallback
import app.reminder.RunnableCallback2
import app.stats.BillingManager
import app.stats.EventTracker
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.MainBottomBarBinding
import com.belritro.diarybook.main.service.KeepAliveService
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity
import com.belritro.diarybook.main.ui.calendar.CalendarFragment
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.home.HomeFragment
import com.belritro.diarybook.main.ui.more.MoreFragment
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity
import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment
import com.belritro.zandroid.bottombar.BottomBarGroup
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.ratemodule.RateDialog
import diary.model.PushNotificationToolModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qj.DiaryCounter
import com.belritro.diary.journal.R as AppR

/**
 * The main screen: four tabs (home, calendar, statistics, more) switched by the bottom bar, and a
 * centre button that starts a new diary.
 *
 * Opened from the launch screen, it first checks the app lock and may show the opening ad; once
 * the user is through, handlePendingActions runs whatever the intent asked for (a tab, the lock or
 * backup settings, a notification-bar shortcut). Other screens reopen it with MainActivityExtra
 * extras, and the ad and lock callbacks in app.reminder call handlePendingActions when they finish.
 */
class MainActivity : DiaryBaseActivity<MainBottomBarBinding, StateViewModel>() {

    companion object {
        /**
         * Constant fields that helper callbacks read before touching the activity; reading one
         * makes sure this class is initialised.
         */
        const val staticMarker = 0
        const val INIT_MARKER = 0
        const val R = 0
        const val DEFAULT_VALUE = 0

        /** Request code of the notification permission request. */
        const val REQUEST_CODE = 0x4d41

        /**
         * The tab values must stay contiguous from 0 to 3, because every range check and loop here
         * uses TAB_HOME..TAB_MORE to mean all valid tabs.
         */
        const val TAB_HOME = 0
        const val TAB_CALENDAR = 1
        const val TAB_STATISTICS = 2
        const val TAB_MORE = 3

        /** Tab shown when neither the intent nor a saved state names one. */
        const val defaultTab = TAB_HOME

        /** Set by the launch screen: the lock check and the opening ad come first. */
        const val EXTRA_FROM_LAUNCH = "is_from_launch"

        /** Set by the launch screen when an opening ad is loaded and may be shown. */
        const val EXTRA_SHOW_OPEN_AD = "show_open_ad"

        /** Extra of the notification-bar shortcuts built by KeepAliveService. */
        const val EXTRA_PUSH_TOOL_MODEL = "push_notification_tool_model"

        /**
         * onSaveInstanceState stores currentTab under this key, so a recreated activity reopens
         * the same tab instead of the one its intent names.
         */
        private const val STATE_CURRENT_TAB = "main_current_tab"
        /**
         * A recreated activity finds its fragments again by tag, so these tags must not change
         * between instances.
         */
        private const val FRAGMENT_TAG_PREFIX = "main_tab_"

        /** How long after the first frame the delayed start work runs. */
        private const val DELAYED_START_MS = 2000L

        /**
         * Work that can wait until the main screen is up: the pinned notification-bar shortcuts and
         * the interstitial ads used later on this screen.
         */
        @JvmStatic
        fun onDelayedStart() {
            // InterstitialHolderManager and InterstitialAdManager are the second and third
            // fallbacks in showSaveInterstitialAd and showOpenAd, so loading them here gives those
            // chains something to show later.
            KeepAliveService.KeepAliveHelper.startKeepAliveIfAllowed()
            InterstitialHolderManager.preload()
            InterstitialAdManager.loadNext()
        }

        private fun fragmentTag(tab: Int) = FRAGMENT_TAG_PREFIX + tab
    }

    /**
     * Play billing for the remove-ads purchase offered on the more tab.
     */
    lateinit var billingManager: BillingManager

    /** Tab currently shown, -1 before the first one is shown. */
    var currentTab = -1
        /**
         * Only showTab writes this, right after queuing its transaction, so the value names the
         * fragment last made visible.
         */
        private set

    /** handlePendingActions runs once per intent. */
    private var pendingActionsHandled = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This is one stored instance because removeCallbacks matches by identity; a new lambda in
     * onDestroy would not cancel the posted one.
     */
    private val delayedStart = Runnable { onDelayedStart() }

    override fun getLayoutId(): Int = AppR.layout.af

    override fun isToolbarVisible(): Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = getBinding()
        // The bar reports item view ids. tabOfItemId maps them back and returns -1 for any id that
        // is not one of the four tab items, and those clicks are ignored.
        binding.mainBottomBarGroup.setOnCheckedChangeListener(object : BottomBarGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: BottomBarGroup, checkedId: Int) {
                val tab = tabOfItemId(checkedId)
                if (tab != -1) {
                    showTab(tab)
                }
            }
        })
        // mainBottomBarTab3 is not one of the tab items, so this click only starts the editor and
        // leaves currentTab unchanged.
        binding.mainBottomBarTab3.setOnClickListener { openNewDiary() }

        // The callback is registered with this activity as its lifecycle owner, so it is removed
        // on destroy. It is always enabled, so back never finishes the activity without going
        // through this logic.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from another tab returns home first; from home it asks before leaving.
                if (currentTab != TAB_HOME) {
                    selectTab(TAB_HOME)
                } else {
                    showExitDialog()
                }
            }
        })

        // billingManager is lateinit, so it must be assigned before anything reads it; here that
        // happens before the first tab is selected.
        billingManager = BillingManager(this)
        billingManager.startConnection()

        // A null bundle or a missing key both give -1, and only 0..3 counts as restored. For
        // example, a bundle holding 2 reopens statistics, while a fresh start with no extras goes
        // through tabFromIntent and lands on TAB_HOME.
        val restoredTab = savedInstanceState?.getInt(STATE_CURRENT_TAB, -1) ?: -1
        selectTab(if (restoredTab in TAB_HOME..TAB_MORE) restoredTab else tabFromIntent(intent))

        // After a recreation the pending actions of the intent have already run.
        if (savedInstanceState == null) {
            startFromIntent()
        } else {
            // Without this flag, the first lock or ad callback that calls handlePendingActions
            // would run the intent's navigation a second time.
            pendingActionsHandled = true
        }
        // This is posted on every creation, including recreations, so each new instance repeats
        // the delayed start work.
        mainHandler.postDelayed(delayedStart, DELAYED_START_MS)
    }

    /**
     * setIntent makes every helper that reads intent see the new extras, and resetting the flag
     * lets handlePendingActions run for them. The fallback of -1 keeps the current tab when the
     * new intent names none, unlike initViews, which falls back to home.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        pendingActionsHandled = false
        val tab = tabFromIntent(intent, -1)
        if (tab != -1) {
            selectTab(tab)
        }
        startFromIntent()
    }

    override fun onResume() {
        super.onResume()
        // The more tab's red point follows the diary count, which other screens change.
        lifecycleScope.launch {
            // The coroutine runs on lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            BottomBarRedPointJob(this@MainActivity).execute()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is written after super, so the bundle also carries the fragment manager's state. It
        // may be -1 if no tab was ever shown, and initViews treats -1 as not restored.
        outState.putInt(STATE_CURRENT_TAB, currentTab)
    }

    override fun onDestroy() {
        // Removing the callback here means the posted runnable no longer fires once this instance
        // is being destroyed.
        mainHandler.removeCallbacks(delayedStart)
        super.onDestroy()
    }

    /**
     * Runs the actions the intent asked for, once per intent: the lock or backup settings, a tab,
     * or a notification-bar shortcut. Called directly when nothing stands in front of the main
     * screen, otherwise by the lock screen or ad callbacks once they are done.
     */
    fun handlePendingActions() {
        // isFinishing and isDestroyed keep a late lock or ad callback from navigating away from a
        // dead activity. The flag is set before any work, so a re-entrant call during navigation
        // returns at once.
        if (pendingActionsHandled || isFinishing || isDestroyed) {
            return
        }
        pendingActionsHandled = true
        val extra = MainActivityExtra.getMainActivityExtra(intent)
        var navigated = false
        // Lock settings take priority over backup, so only one of the two opens per intent. A
        // notification-bar shortcut below is still handled in addition.
        if (extra.isGotoSetLock) {
            navigateTo(PinOpenSettingActivity::class.java)
            navigated = true
        } else if (extra.isGotoBackup) {
            navigateTo(GoogleDriverBackupActivity::class.java)
            navigated = true
        }
        val toolModel = pushToolModelOf(intent)
        if (toolModel != null) {
            handleToolShortcut(toolModel)
            navigated = true
        }
        // The permission request and the rating prompt only run when nothing else was opened. For
        // example, an intent with isGotoBackup skips both, while a plain launch reaches both.
        if (!navigated) {
            requestNotificationPermissionIfNeeded()
            RateHelper.showIfNeeded(this)
        }
    }

    /**
     * Tries the interstitial ad shown after a diary is saved or opened; action runs once the ad
     * closes. Returns false when no ad was shown, in which case action is not run.
     */
    fun showSaveInterstitialAd(action: Callback?): Boolean {
        // Each ad source is tried in turn, and || stops at the first one that shows. The wrappers
        // for later sources are not even constructed, so only the ad actually shown receives the
        // action.
        return AdManager.getInstance().showAd(this, RunnableCallback2(action))
                || InterstitialHolderManager.showAd(this, RunnableCallback(action))
                || InterstitialAdManager.showInterstitial(this, RunnableAltCallback(action))
    }

    /**
     * Selects the tab in the bottom bar and shows its fragment.
     */
    fun selectTab(tab: Int) {
        // Tabs outside 0..3 have no item view, so the method returns here without checking an item
        // or showing a fragment.
        val item = tabItemView(tab) ?: return
        getBinding().mainBottomBarGroup.check(item.id)
        // check does nothing for an item that is already checked, so the fragment is shown here
        // as well; showTab ignores the tab already shown.
        showTab(tab)
    }

    private fun startFromIntent() {
        if (intent.getBooleanExtra(EXTRA_FROM_LAUNCH, false)) {
            // Only one launch per intent: a recreation or new intent must not lock again.
            intent.removeExtra(EXTRA_FROM_LAUNCH)
            if (PinLockActivity.LockLauncher.showLockIfNeeded(this, true, PinUnlockListener(this))) {
                // The lock screen calls handlePendingActions after unlocking.
                return
            }
            // The open ad is tried only when the launch screen flagged one and no lock was shown.
            // If showOpenAd returns false, control falls through and the pending actions run
            // immediately.
            if (intent.getBooleanExtra(EXTRA_SHOW_OPEN_AD, false) && showOpenAd()) {
                EventTracker.getInstance().logSimpleEvent("app_open_show_ad_main")
                return
            }
        }
        handlePendingActions()
    }

    /**
     * The opening ad handed over by the launch screen; the pending actions run when it closes.
     */
    private fun showOpenAd(): Boolean {
        // This uses the same three-step fallback as showSaveInterstitialAd, but each callback is
        // built around this activity rather than a caller's action.
        return AdManager.getInstance().showAd(this, MainReturnListener(this))
                || InterstitialHolderManager.showAd(this, MainActivityCallback(this))
                || InterstitialAdManager.showInterstitial(this, MainActivityAltCallback(this))
    }

    private fun pushToolModelOf(intent: Intent): PushNotificationToolModel? {
        // API 33 added the typed getParcelableExtra overload, and older versions use the
        // deprecated untyped one. Either way the result is null when the intent carries no
        // shortcut.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_PUSH_TOOL_MODEL, PushNotificationToolModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_PUSH_TOOL_MODEL)
        }
    }

    private fun handleToolShortcut(model: PushNotificationToolModel) {
        // The branches are tested in order, so a model with several flags set acts only on the
        // first match, and a model with none set does nothing here.
        when {
            model.isToHome -> selectTab(TAB_HOME)
            // The editor has no separate entry for recording or picking media, so these
            // shortcuts open a new diary as well.
            model.isToEdit || model.isToAudio || model.isToImage -> {
                // Home is selected first, so returning from the editor lands on the home tab.
                selectTab(TAB_HOME)
                openNewDiary()
            }
            model.isToSetting -> startActivity(
                Intent(this, NotificationSettingActivity::class.java).putExtra("from", "notification")
            )
        }
    }

    private fun openNewDiary() {
        startActivity(Intent(this, DiaryEditActivity::class.java))
    }

    private fun showTab(tab: Int) {
        // Returning early for the tab already shown and for out-of-range values makes the double
        // call from selectTab and the bar listener harmless.
        if (tab == currentTab || tab !in TAB_HOME..TAB_MORE) {
            return
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Every other tab that exists is hidden instead of removed, so each fragment keeps its
        // view and state. Tabs never opened have no fragment and are skipped.
        for (other in TAB_HOME..TAB_MORE) {
            if (other != tab) {
                fragmentManager.findFragmentByTag(fragmentTag(other))?.let { transaction.hide(it) }
            }
        }
        val existing = fragmentManager.findFragmentByTag(fragmentTag(tab))
        // A tab's fragment is created the first time it is shown. After a recreation, the fragment
        // manager restores it under the same tag, so it is reused rather than added twice.
        if (existing == null) {
            transaction.add(getBinding().mainContentLayout.id, createTabFragment(tab), fragmentTag(tab))
        } else {
            transaction.show(existing)
        }
        // A plain commit after onSaveInstanceState throws IllegalStateException. The lossy commit
        // avoids that when a tab is selected while state is saved, at the cost that this change
        // may be lost.
        if (fragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
        currentTab = tab
    }

    /**
     * Any value that is not calendar, statistics or more falls to HomeFragment, and showTab's
     * range check means only 0..3 reaches here.
     */
    private fun createTabFragment(tab: Int): Fragment = when (tab) {
        TAB_CALENDAR -> CalendarFragment()
        TAB_STATISTICS -> StatisticsFragment()
        TAB_MORE -> MoreFragment()
        else -> HomeFragment()
    }

    /**
     * mainBottomBarTab3 is absent from this mapping because it opens the editor rather than a tab.
     */
    private fun tabItemView(tab: Int) = when (tab) {
        TAB_HOME -> getBinding().mainBottomBarTab1
        TAB_CALENDAR -> getBinding().mainBottomBarTab2
        TAB_STATISTICS -> getBinding().mainBottomBarTab4
        TAB_MORE -> getBinding().mainBottomBarTab5
        else -> null
    }

    /**
     * This reverses tabItemView by a linear search over the four tabs and returns -1 for any other
     * id.
     */
    private fun tabOfItemId(id: Int): Int {
        for (tab in TAB_HOME..TAB_MORE) {
            if (tabItemView(tab)?.id == id) {
                return tab
            }
        }
        return -1
    }

    /**
     * The tab the intent asks for: a language or theme change returns to the more tab it was made
     * on, otherwise MainActivityExtra.fragmentTag when it names a tab.
     */
    private fun tabFromIntent(intent: Intent?, fallback: Int = defaultTab): Int {
        // A language or theme change wins over fragmentTag. fragmentTag only counts from calendar
        // upward, so a tag of 0 gives the fallback: home in initViews, and -1 (keep the current
        // tab) in onNewIntent. For example, 2 gives statistics and 7 gives the fallback.
        val extra = MainActivityExtra.getMainActivityExtra(intent)
        return when {
            extra.isChangeLanguage || extra.isChangeTheme -> TAB_MORE
            extra.fragmentTag in TAB_CALENDAR..TAB_MORE -> extra.fragmentTag
            else -> fallback
        }
    }

    private fun showExitDialog() {
        // Showing a dialog fragment after state is saved would throw, so back is ignored during
        // that window.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        val dialog = CommonTitleMessageDialog()
        dialog.messageText = getString(AppR.string.main_exit_message)
        dialog.confirmTextRes = AppR.string.c_
        dialog.confirmListener = DismissAndFinishListener(dialog, true, this)
        dialog.cancelTextRes = AppR.string.bh
        dialog.cancelListener = DismissAndFinishListener(dialog, false, this)
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Asks once for the notification permission (Android 13 and later), which the diary
     * reminders need.
     */
    private fun requestNotificationPermissionIfNeeded() {
        // Below API 33, posting notifications needs no runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return
        }
        val store = DataStoreCore.getInstance()
        if (store.getBoolean("main_notification_permission_asked", false)) {
            return
        }
        // The asked flag is written before the request, so the system dialog is triggered at most
        // once while the stored flag remains. When the permission is already granted, the method
        // returns earlier without writing the flag.
        store.putBoolean("main_notification_permission_asked", true)
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
    }

    /**
     * Asks for a store rating once the user has written a few diaries.
     */
    object RateHelper {
        /** Diaries needed before the rating prompt is offered. */
        const val MIN_DIARY_COUNT = 3

        private const val KEY_RATE_PROMPT_SHOWN = "rate_prompt_shown"

        /**
         * Logs the chosen rating; any rating, even without stars, counts as answered.
         */
        class RateCallback : RatePrompt.Callback {
            override fun onRatingPromptResult(rating: Int) {
                EventTracker.getInstance().logEventWithParam("rate_dialog_result", "rating", rating.toString())
            }
        }

        /**
         * Shows the rating dialog on the main screen once, after at least MIN_DIARY_COUNT
         * diaries; five stars open the store page.
         */
        fun showIfNeeded(activity: MainActivity) {
            // The cheap stored-flag check comes first, so the diary count is never computed once
            // the prompt has been shown.
            if (DataStoreCore.getInstance().getBoolean(KEY_RATE_PROMPT_SHOWN, false)) {
                return
            }
            activity.lifecycleScope.launch {
                // Counting runs on the IO dispatcher, and DiaryCounter.init is called before every
                // getTotalCount.
                val totalCount = withContext(Dispatchers.IO) {
                    DiaryCounter.init()
                    DiaryCounter.getTotalCount()
                }
                // These checks run after the background count, because the activity may have
                // finished or saved its state in the meantime. With two diaries, which is below 3,
                // it returns without setting the flag, so a later call tries again.
                if (totalCount < MIN_DIARY_COUNT || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
                    return@launch
                }
                // The flag is stored before the dialog is shown, so the prompt never reappears
                // even if the user dismisses it without rating.
                DataStoreCore.getInstance().putBoolean(KEY_RATE_PROMPT_SHOWN, true)
                val dialog = RateDialog()
                dialog.confirmTextRes = AppR.string.c_
                dialog.cancelTextRes = AppR.string.bh
                dialog.confirmListener = RateClickListener(RateCallback(), dialog, true, activity)
                dialog.cancelListener = android.view.View.OnClickListener { dialog.dismiss() }
                dialog.showDialog(activity.supportFragmentManager)
                EventTracker.getInstance().logSimpleEvent("rate_dialog_show")
            }
        }
    }
}
