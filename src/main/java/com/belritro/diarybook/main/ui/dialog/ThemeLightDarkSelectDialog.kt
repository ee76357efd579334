/*
 * Bottom-sheet dialog for choosing the diary's theme mode (automatic, light or dark), a colour
 * style and the day and night switch times. Stored values are read into plain fields when the
 * dialog is constructed. onViewCreated then reflects them into the radio group and time labels and
 * calls refreshThemeLayout, which rebuilds the colour circles from the two mode flags. Within this
 * class, tapping a circle only changes themeStyle and its check marks, while each time picker
 * writes its chosen time straight to DataStoreCore. The binding is lateinit, so the layout helpers
 * work only after getContentView has inflated it.
 */
package com.belritro.diarybook.main.ui.dialog

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.ColorPickItemBinding
import com.belritro.diarybook.main.databinding.ThemeTimeBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.stats.FeatureFlags
import app.datastore.DataStoreCore
import app.ui.listeners.ViewActionClickListener as DiaryTagAddListener
import ui.adapter.ClickDispatcher as ConfirmClickListener
import util.WindowUtils
import density.DensityUtils

class ThemeLightDarkSelectDialog() : BaseBottomDialog() {

    lateinit var mDataBinding: ThemeTimeBinding

    var themeSelectListener: OnThemeSelectListener? = null

    /**
     * Both times are stored as HH:mm strings, with 06:00 and 20:00 used when nothing is stored.
     * They seed the labels and the pickers' starting hours, and they are not updated when a picker
     * saves.
     */
    @JvmField
    var dayTimeStart: String = ""
    @JvmField
    var dayTimeEnd: String = ""

    /**
     * The three flags map to the radio buttons: autoLightDark to z_, useLightTheme to ze, and both
     * false to za. themeStyle holds the tag of the selected circle, which is 1 to 10 for light
     * colours or 100 for the single dark circle.
     */
    @JvmField
    var useLightTheme: Boolean = false
    @JvmField
    var themeStyle: Int = 0
    @JvmField
    var autoLightDark: Boolean = false

    init {
        showConfirm = true
        showCancel = true
        titleRes = R.string.q6
        confirmListener = ConfirmClickListener(this, 4)
        cancelListener = DiaryTagAddListener(this, 4)
        useLightTheme = FeatureFlags.isEnabled()
        themeStyle = DataStoreCore.getInstance().getInt(1, "diary_theme_style")
        autoLightDark = DataStoreCore.getInstance().getBoolean("diary_theme_light_dark_auto", false)
        dayTimeStart = DataStoreCore.getInstance().getString("diary_day_time_start", "06:00")
        dayTimeEnd = DataStoreCore.getInstance().getString("diary_day_time_end", "20:00")
    }

    override fun getTheme(): Int = R.style.a4m

    override fun getContentView(): View {
        mDataBinding = DataBindingUtil.inflate<ThemeTimeBinding>(
            layoutInflater,
            R.layout.c9,
            null,
            false
        )

        return mDataBinding.root
    }


    /**
     * Inflates one 50dp circle into the light or dark container, attached at once because
     * attachToRoot is true, and tags it with index; that index becomes themeStyle when the circle
     * is tapped. Light indices 1 to 10 get fixed colours, and any other light index keeps the
     * view's default colour. Dark circles use the app's colour resource whatever the index.
     */
    fun addThemeColorCircle(index: Int, light: Boolean) {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val container =
            if (light) {
                mDataBinding.lightThemeStyleLayout
            } else {
                mDataBinding.darkThemeStyleLayout
            }

        val binding = DataBindingUtil.inflate<ColorPickItemBinding>(
            inflater, R.layout.dv, container, true
        )
        binding.root.layoutParams.width = DensityUtils.dpToPx(50f)
        binding.root.layoutParams.height = DensityUtils.dpToPx(50f)
        if (light) {
            when (index) {
                1 -> binding.circleColorView.setMColor(Color.parseColor("#049CFC"))
                2 -> binding.circleColorView.setMColor(Color.parseColor("#6D94F3")) // 蓝色
                3 -> binding.circleColorView.setMColor(Color.parseColor("#f2914a")) // 橙黄色
                4 -> binding.circleColorView.setMColor(Color.parseColor("#F3BE2F")) // 金黄色
                5 -> binding.circleColorView.setMColor(Color.parseColor("#409891")) // 苍蓝色
                6 -> binding.circleColorView.setMColor(Color.parseColor("#81BA62")) // 绿色
                7 -> binding.circleColorView.setMColor(Color.parseColor("#5f52a1")) //紫色
                8 -> binding.circleColorView.setMColor(Color.parseColor("#dc3374")) // 玫红色
                9 -> binding.circleColorView.setMColor(Color.parseColor("#E6729B")) // 粉色
                10 -> binding.circleColorView.setMColor(Color.parseColor("#4E3D43")) //深红色
            }
        } else {
            val colorInt = ContextCompat.getColor(context, R.color.aa)
            binding.circleColorView.setMColor(colorInt)
        }

        binding.root.tag = index
        binding.root.setOnClickListener { v ->
            // 保存当前选择
            themeStyle = v.tag as Int
            updateSelectedIndicator(themeStyle)
        }
    }


    /**
     * Pads both parts to two digits, so (7, 5) gives 07:05 and (20, 30) gives 20:30.
     */
    fun formatTime(h: Int, m: Int): String {
        val hh = if (h < 10) "0$h" else "$h"
        val mm = if (m < 10) "0$m" else "$m"
        return "$hh:$mm"
    }
    /**
     * Shows the check icon only on circles whose Int tag equals selected, in both containers, and
     * skips children without that icon view. If no tag matches, every icon is hidden.
     */
    fun updateSelectedIndicator(selected: Int) {
        // 遍历 lightThemeStyleLayout 下的所有子 View
        val lightLayout = mDataBinding.lightThemeStyleLayout
        for (i in 0 until lightLayout.childCount) {
            val child = lightLayout.getChildAt(i)
            val iconView = child.findViewById<View>(R.id.ft) ?: continue
            if (child.tag is Int && child.tag == selected) {
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        }

        // 遍历 darkThemeStyleLayout 下的所有子 View
        val darkLayout = mDataBinding.darkThemeStyleLayout
        for (i in 0 until darkLayout.childCount) {
            val child = darkLayout.getChildAt(i)
            val iconView = child.findViewById<View>(R.id.ft) ?: continue
            if (child.tag is Int && child.tag == selected) {
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        }
    }
    /**
     * Clears and rebuilds the circles on each call, so repeated mode switches never stack
     * duplicates. In automatic mode both palettes are hidden and no circle is built. Otherwise
     * only the current mode's palette is shown, and the saved style's check mark is restored.
     * Last, the time rows and their direct children are enabled only in automatic mode.
     */
    fun refreshThemeLayout() {
        mDataBinding.lightThemeStyleLayout.removeAllViews()
        mDataBinding.darkThemeStyleLayout.removeAllViews()
        if (autoLightDark) {
            mDataBinding.lightThemeStyleLayout.visibility = View.GONE
            mDataBinding.darkThemeStyleLayout.visibility = View.GONE
        } else {
            if (useLightTheme) {
                mDataBinding.lightThemeStyleLayout.visibility = View.VISIBLE
                mDataBinding.darkThemeStyleLayout.visibility = View.GONE
                addThemeColorCircle(1, true)
                addThemeColorCircle(2, true)
                addThemeColorCircle(3, true)
                addThemeColorCircle(4, true)
                addThemeColorCircle(5, true)
                addThemeColorCircle(6, true)
                addThemeColorCircle(7, true)
                addThemeColorCircle(8, true)
                addThemeColorCircle(9, true)
                addThemeColorCircle(10, true)
            } else {
                mDataBinding.lightThemeStyleLayout.visibility = View.GONE
                mDataBinding.darkThemeStyleLayout.visibility = View.VISIBLE
                addThemeColorCircle(100, false)
            }
            updateSelectedIndicator(themeStyle) // 传入当前选中的颜色索引
        }
        for (i in 0 until mDataBinding.timeSelectLayout.childCount) {
            (mDataBinding.timeSelectLayout.getChildAt(i) as ViewGroup).isEnabled = autoLightDark
            val group = (mDataBinding.timeSelectLayout.getChildAt(i) as ViewGroup)
            for (ii in 0 until group.childCount) {
                group.getChildAt(ii).isEnabled = autoLightDark
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The starting radio selection follows the flags, and automatic mode takes priority over
        // the light flag.
        if (autoLightDark) {
            mDataBinding.radioGroup.check(R.id.z_)
        } else if (useLightTheme) {
            mDataBinding.radioGroup.check(R.id.ze)
        } else {
            mDataBinding.radioGroup.check(R.id.za)
        }

        refreshThemeLayout()
        mDataBinding.lightTime.text = dayTimeStart
        mDataBinding.darkTime.text = dayTimeEnd
        // Both flags are recomputed from the checked button, so choosing za clears both and
        // switches to the dark palette.
        mDataBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            useLightTheme = checkedId == R.id.ze

            autoLightDark = checkedId == R.id.z_
            refreshThemeLayout()
        }
        // The pickers use 24-hour mode and open at minute 0. The chosen time is shown and saved as
        // soon as it is picked, without waiting for the confirm button.
        mDataBinding.lightTimeSelectAmLayout.setOnClickListener {
            val timePickerDialog = TimePickerDialog(
                requireContext(),
                { view, hour, minute ->
                    val startTime = formatTime(hour, minute)
                    mDataBinding.lightTime.text = startTime
                    DataStoreCore.getInstance().putString("diary_day_time_start", startTime)

                },
                if (dayTimeStart.contains("6")) 6 else 8,
                0,
                true
            )
            timePickerDialog.show()
        }
        mDataBinding.lightTimeSelectPmLayout.setOnClickListener {
            val timePickerDialog = TimePickerDialog(
                requireContext(),
                { view, hour, minute ->
                    val startTime = formatTime(hour, minute)
                    mDataBinding.darkTime.text = startTime
                    DataStoreCore.getInstance().putString("diary_day_time_end", startTime)
                },
                if (dayTimeEnd.contains("20")) 20 else 18,
                0,
                true
            )
            timePickerDialog.show()
        }
            // 设置全屏和导航栏颜色
        val window = dialog!!.window!!
        WindowUtils.enableEdgeToEdge(window)
        val navColor = Color.TRANSPARENT
        WindowUtils.setNavigationBarColor(window, navColor)
    }

    interface OnThemeSelectListener {
        fun onThemeSelected()
    }
}
