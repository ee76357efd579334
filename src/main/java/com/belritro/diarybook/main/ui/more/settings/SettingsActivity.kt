/*
 * Builds the settings screen from AppSettings values and saves the four switch rows back to
 * DataStoreCore when the screen pauses. initViews fills each row's icon, padding, title and
 * description; the time-format, week-start and welcome-image rows hide their switch and hand taps
 * to listener objects with an int code, while the mood, auto-save, style-list and home-image rows
 * show a switch checked from AppSettings. onPause writes those four switch states under fixed keys
 * and then logs an event built from the AppSettings getters, so the order of writing and then
 * logging is kept.
 */
package com.belritro.diarybook.main.ui.more.settings

import android.os.Bundle

import androidx.activity.v_2
import androidx.core.view.isVisible

import app.stats.EventTracker
import app.datastore.DataStoreCore
import settings.AppSettings
import app.observer.StateViewModel
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.SettingsClickListener
import app.ui.handlers.ItemClickListener

import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.DiarySettingsBinding

import density.DensityUtils

class SettingsActivity : DiaryBaseActivity<DiarySettingsBinding, StateViewModel>() {

    override fun shouldUseStatusBarStyle(): Boolean = false

    override fun getLayoutId(): Int = R.layout.`as`

    override fun isToolbarVisible(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        // Set to true every time initViews runs, so the flag records that the page has been opened
        // at least once.
        DataStoreCore.getInstance().putBoolean("isEnteredSettingsPage", true)
        toolbar.setTitle(R.string.je)
        binding.diaryTimeFormat.let {
            val icon = R.drawable.kc
            // DensityUtils.dp turns the dp value into pixels; the same inset goes on all four
            // sides, so the icon is shrunk evenly inside its view.
            val padding = DensityUtils.dp(1f)
            it.image.setImageResource(icon)
            it.image.setPadding(padding, padding, padding, padding)
            it.switchTitle.text = getString(R.string.dn)
            // Shows the current time formatted with the chosen format, so the row previews the
            // setting instead of naming it.
            it.switchDescription.text = v_2.formatDate(AppSettings.timeFormat(), System.currentTimeMillis())
            it.switchBtn.isVisible = false
            binding.welcomeImageStyleSelect.arrowImage.isVisible = true
            // The switch is hidden, so the whole row is the tap target; ClickDispatcher gets this
            // activity and code 10.
            it.root.setOnClickListener(ClickDispatcher(this, 10))
        }


        // 日记周开始设置
        binding.diaryWeekStart.let {
            val icon = R.drawable.kd
            val padding = DensityUtils.dp(1f)
            it.image.setImageResource(icon)
            it.image.setPadding(padding, padding, padding, padding)
            it.switchTitle.text = getString(R.string.s4)

            // Only stored values 1, 2 and 7 have their own text; any other value, for example 3 or
            // 0, falls back to R.string.ai.
            it.switchDescription.text = when (AppSettings.weekStart()) {
                1 -> getString(R.string.s3)
                2 -> getString(R.string.s1)
                7 -> getString(R.string.s2)
                else -> getString(R.string.ai)
            }

            it.switchBtn.isVisible = false
            binding.welcomeImageStyleSelect.arrowImage.isVisible = true
            it.root.setOnClickListener(SettingsClickListener(this, 13))


        }


        // 是否弹出心情
        binding.diaryOpenShowMood.let {
            val icon = R.drawable.mb
            it.image.setImageResource(icon)
            it.switchTitle.text = getString(R.string.dk)
            it.switchDescription.text = getString(R.string.dj)

            // No listener is set on these switches here; their state is only read back in onPause,
            // so a toggle is persisted when the activity pauses, not when it is tapped.
            it.switchBtn.isChecked = AppSettings.isOpenShowMood()
        }
        // 是否开启自动保存
        binding.diaryAutoSave.let {
            val icon = R.drawable.k1
            val padding = DensityUtils.dp(1.5f)
            it.image.setImageResource(icon)
            it.image.setPadding(padding, padding, padding, padding)
            it.switchTitle.text = getString(R.string.qa)
            it.switchDescription.text = getString(R.string.q_)

            it.switchBtn.isChecked = AppSettings.isAutoSave()
        }

        // 是否开启列表显示带样式条目
        binding.diaryStyleList.let {
            val icon = R.drawable.kr
            val padding = DensityUtils.dp(1.5f)
            it.image.setImageResource(icon)
            it.image.setPadding(padding, padding, padding, padding)
            it.switchTitle.text = getString(R.string.qc)
            it.switchDescription.text = getString(R.string.qb)

            it.switchBtn.isChecked = AppSettings.isShowStyleList()
        }

        // 是否显示首页顶部的背景大图
        binding.showHomeTopInspirationImage.let {
            val icon = R.drawable.ml
            val padding = DensityUtils.dp(1.5f)
            it.image.setImageResource(icon)
            it.image.setPadding(padding, padding, padding, padding)
            it.switchTitle.text = getString(R.string.qe)
            it.switchDescription.text = getString(R.string.qd)

            it.switchBtn.isChecked = AppSettings.isShowHomeTopImage()
        }

        // 欢迎图片设置
        binding.welcomeImageStyleSelect.let {
            // This row is the only one whose root is made visible in code.
            it.root.isVisible = true
            // 图片id = R.drawable.na
            val icon = R.drawable.na
            val padding = DensityUtils.dp(2.2f)
            it.image.setImageResource(icon)
            it.image.setPadding(padding, padding, padding, padding)
            it.switchTitle.text = getString(R.string.qg)

            it.switchDescription.text = (getString(R.string.qf))
            it.switchBtn.isVisible = false
            binding.welcomeImageStyleSelect.arrowImage.isVisible = true
            it.root.setOnClickListener(ItemClickListener(this, 10))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onPause() {
        super.onPause()
        // Each switch is written on every pause, even if the user did not change it.
        binding.diaryOpenShowMood.switchBtn.isChecked.also {
            DataStoreCore.getInstance().putBoolean("show_mood_select", it)
        }
        binding.diaryAutoSave.switchBtn.isChecked.also {
            DataStoreCore.getInstance().putBoolean("diary_auto_save", it)
        }
        binding.diaryStyleList.switchBtn.isChecked.also {
            DataStoreCore.getInstance().putBoolean("diary_style_list", it)
        }

        binding.showHomeTopInspirationImage.switchBtn.isChecked.also {
            DataStoreCore.getInstance().putBoolean("show_home_top_image", it)
        }

        // The flags are sent as "1" or "0" strings and are read from AppSettings getters after the
        // writes above, not from the switches.
        EventTracker.getInstance().logEvent(Bundle().apply {
            putString("isOpenShowMood", if (AppSettings.isOpenShowMood()) "1" else "0")
            putString("isAutoSave", if (AppSettings.isAutoSave()) "1" else "0")
            putString("isShowStyleList", if (AppSettings.isShowStyleList()) "1" else "0")
            putString("isShowHomeTopInspirationImage", if (AppSettings.isShowHomeTopImage()) "1" else "0")
        }, "setting_set_status")
    }
}
