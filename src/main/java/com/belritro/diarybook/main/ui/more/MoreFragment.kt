/*
 * Builds a menu screen whose rows open other activities, show dialogs, start an ad-removal
 * purchase or share text. onViewCreated registers the fragment itself as the one click listener,
 * and onClick dispatches by view id. onResume reads stored values to set a red marker on the
 * settings row and hide the ad-removal row. Language and theme changes restart MainActivity with
 * CLEAR_TOP and an extra, then finish the current activity with no transition. ThemeSelectCallback
 * keeps the theme state from before the dialog, so it restarts only when something changed.
 */
package com.belritro.diarybook.main.ui.more

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.lifecycle.lifecycleScope
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.BaseMainFragmentDB
import com.belritro.diarybook.main.databinding.MoreSettingsBinding
import com.belritro.diarybook.main.ui.aboutus.AboutUsActivity
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity
import com.belritro.diarybook.main.ui.dialog.SelectLanguageDialog
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.main.MainActivityExtra
import com.belritro.diarybook.main.ui.more.export.ExportActivity
import com.belritro.diarybook.main.ui.more.help.DiaryHelpActivity
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity
import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import app.datastore.DataStoreCore
import app.stats.EventTracker
import app.stats.FeatureFlags
import app.observer.StateViewModel
import font.FontManager
import app.evlezo.AppContext
import qj.DiaryCounter as Db
import ads.removal.removeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoreFragment: BaseMainFragmentDB<MoreSettingsBinding, StateViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.co

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // The tint is applied only in the light theme; in the dark theme the header image keeps
        // its own colors.
        if (!FeatureFlags.isDarkTheme()){
            binding!!.moreHeaderImage.setColorFilter(v_2.k(R.color.bd))
        }

        // All twelve rows share this fragment as listener, so a new row must be registered here
        // and also matched by id in onClick.
        binding!!.moreTagEdit.setOnClickListener(this)
        binding!!.moreColorTheme.setOnClickListener(this)
        binding!!.morePin.setOnClickListener(this)
        binding!!.moreSettings.setOnClickListener(this)
        binding!!.moreNotification.setOnClickListener(this)
        binding!!.moreLanguage.setOnClickListener(this)
        binding!!.moreBackupRestore.setOnClickListener(this)
        binding!!.moreExport.setOnClickListener(this)
        binding!!.moreRemoveAd.setOnClickListener(this)
        binding!!.moreRecommendedApp.setOnClickListener(this)
        binding!!.moreFaq.setOnClickListener(this)
        binding!!.moreAboutUs.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on the main dispatcher, so the view updates happen on the UI thread and only the
        // count query moves to IO.
        MainScope().launch {
            // Once the flag is stored, the marker stays hidden whatever the count. Before that, it
            // shows only when the count from Db is at least 2: a count of 1 hides it and 2 shows
            // it.
            if (DataStoreCore.getInstance().getBoolean("isEnteredSettingsPage", false)){
                binding!!.moreSettings.setRedPointVisible(false)
            } else {
                val diaryCount = withContext(Dispatchers.IO) {
                    Db.getInstance().count()
                }

                binding!!.moreSettings.setRedPointVisible(diaryCount >= 2)
            }

            // Hiding is one-way: any value other than 1 leaves the visibility as it is, so this
            // method never makes the row visible again.
            if (DataStoreCore.getInstance().getInt(0, "kadkglronetime") == 1) {
                binding!!.moreRemoveAd.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.va -> {
                val intent = Intent(context, DiaryTagActivity::class.java)
                intent.putExtra("from", "view")
                startActivity(intent)
            }

            R.id.uy -> {
                // Both values are read before the dialog opens, so the callback can compare them
                // with what the dialog stores. 1 is the style used when none is saved.
                val wasDark = FeatureFlags.isDarkTheme()
                val previousStyle =
                    DataStoreCore.getInstance().getInt(1, "diary_theme_style")
                ThemeLightDarkSelectDialog().let {
                    it.themeSelectListener = ThemeSelectCallback(wasDark, previousStyle, this)
                    it.showDialog(childFragmentManager)
                }
            }

            R.id.v7 -> navigateTo(PinOpenSettingActivity::class.java)

            R.id.v_ -> navigateTo(SettingsActivity::class.java)

            R.id.v3 -> navigateTo(NotificationSettingActivity::class.java)

            R.id.v2 -> {
                SelectLanguageDialog().let {
                    it.listener = object : SelectLanguageDialog.OnLanguageSelectedListener {
                        override fun onLanguageSelected(locale: String) {
                            // Resets the stored value for the last quote load before the app
                            // restarts.
                            DataStoreCore.getInstance().putString("quote_load_last_language", "")
                            FontManager.onLanguageChanged()

                            // Restarts MainActivity with CLEAR_TOP and the change-language extra,
                            // then finishes the current activity with no animation.
                            val intent = Intent(activity, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            MainActivityExtra.putChangeLanguage(intent, true)
                            startActivity(intent)
                            activity?.finish()
                            activity?.overridePendingTransition(0, 0)
                        }
                    }
                    it.showDialog(childFragmentManager)
                }
            }

            R.id.uw -> {
                navigateTo(GoogleDriverBackupActivity::class.java)
            }

            R.id.uz -> {
                navigateTo(ExportActivity::class.java)
            }

            R.id.v9 -> {
                // Only a MainActivity host gives a billing manager. Any other host is handled like
                // a missing connection.
                val billingManager = if (activity is MainActivity) {
                    (activity as MainActivity).billingManager
                } else {
                    null
                }

                // When there is no manager or the client is not ready, no purchase starts. A toast
                // is shown and a separate event is logged instead.
                if (billingManager == null || !billingManager.billingClient.isReady) {
                    EventTracker.getInstance().logSimpleEvent("remove_ad_click_no_connection")
                    ToastUtils.showShort(R.string.ca)
                } else {
                    EventTracker.getInstance().logSimpleEvent("remove_ad_click")
                    // removeAd runs in a main-thread coroutine with this fragment as its argument.
                    MainScope().launch {
                        removeAd(this@MoreFragment)
                    }
                }
            }

            R.id.v8 -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        String.format(
                            getString(R.string.qi),
                            "https://app-share.example/diary"
                        )
                    )
                }
                // The chooser is started from the application context, which is not an activity,
                // so FLAG_ACTIVITY_NEW_TASK is required.
                val shareIntent = Intent.createChooser(sendIntent, "")
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppContext.context.startActivity(shareIntent)

                EventTracker.getInstance().logSimpleEvent("share_app")
            }

            R.id.v0 -> {
                navigateTo(DiaryHelpActivity::class.java)
            }

            R.id.uv -> {
                navigateTo(AboutUsActivity::class.java)
            }
        }
    }

    /**
     * Holds the theme state read before the dialog opened, plus the fragment whose activity the
     * restart uses.
     */
    class ThemeSelectCallback(
        private val wasDark: Boolean,
        private val previousStyle: Int,
        private val fragment: MoreFragment
    ) : ThemeLightDarkSelectDialog.OnThemeSelectListener {
        override fun onThemeSelected() {
            // Returns early only when both dark mode and style are unchanged. For example, if dark
            // stays false but the style goes from 1 to 3, the restart runs.
            if (wasDark == FeatureFlags.isDarkTheme()) {
                if (previousStyle == DataStoreCore.getInstance()
                        .getInt(1, "diary_theme_style")
                ) {
                    return
                }
            }

            // With no attached activity there is nothing to restart, and the analytics event is
            // skipped too.
            if (fragment.activity == null) return
            val intent = Intent(fragment.activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            MainActivityExtra.putChangeTheme(intent, true)
            fragment.startActivity(intent)
            fragment.activity?.finish()
            fragment.activity?.overridePendingTransition(0, 0)

            // The event records the new style and a light value: 3 when the automatic light/dark
            // setting is on, otherwise 1 for dark and 2 for light.
            val bundle = Bundle()
            bundle.putInt("style",DataStoreCore.getInstance().getInt(1, "diary_theme_style"))

            if (DataStoreCore.getInstance().getBoolean("diary_theme_light_dark_auto", false)
            ) {
                bundle.putInt("light", 3)
            } else {
                bundle.putInt("light", if (FeatureFlags.isDarkTheme()) 1 else 2)
            }
            EventTracker.getInstance().logEvent(bundle, "select_diary_theme")
        }
    }
}
