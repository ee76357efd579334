/*
 * Shows a bottom dialog whose body is a vertical list of radio options for the backup reminder
 * interval, built in code rather than from a layout. getContentView creates the empty group, and
 * onViewCreated fills it and checks the option for selectedInterval. Each option's id encodes its
 * day count, so the confirm handler can recover the choice. Cancel only dismisses.
 */
package com.belritro.diarybook.main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import density.DensityUtils
import com.belritro.diary.journal.R
import com.belritro.zandroid.dialog.base.BaseBottomDialog

/**
 * Dialog for selecting backup reminder interval
 */
class BackupReminderIntervalDialog : BaseBottomDialog() {

    // 默认数值
    var selectedInterval = 3

    var listener: IntervalSelectListener? = null

    init {
        // Reports the checked option (its id minus 100) and closes the dialog.
        confirmListener = app.ui.handlers.ClickActionListener(this, 0)

        cancelListener = View.OnClickListener {
            dismiss()
        }

        showConfirm = true
        showCancel = true
        titleRes = R.string.backup_reminder_interval
    }

    // 创建自定义内容视图
    lateinit var mRadioGroup: RadioGroup
    /**
     * Creates the group held in the lateinit mRadioGroup, which addIntervalOption and
     * onViewCreated both use, so this must run before either of them.
     */
    override fun getContentView(): View {
        mRadioGroup = RadioGroup(context).apply {
            orientation = RadioGroup.VERTICAL
            setPadding(
                DensityUtils.dp2px(20f), DensityUtils.dp2px(10f),
                DensityUtils.dp2px(20f), DensityUtils.dp2px(10f)
            )
        }
        return mRadioGroup
    }

    /**
     * Labels 0 as off, 1 as daily and any other count through the days format string. For example,
     * 5 shows that format filled with 5 and gets id 105.
     */
    private fun addIntervalOption(days: Int) {
        val radioButton = LayoutInflater.from(context).inflate(
            R.layout.item_backup_interval, null, false
        ) as RadioButton

        radioButton.text = when (days) {
            0 -> getString(R.string.backup_interval_off)
            1 -> getString(R.string.backup_interval_daily)
            else -> String.format(getString(R.string.backup_interval_days), days)
        }

        // 选项的 id 为天数加 100
        radioButton.id = days + 100
        mRadioGroup.addView(radioButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of these calls is the display order: 1 to 7 days, with the off option last.
        addIntervalOption(1)
        addIntervalOption(2)
        addIntervalOption(3)
        addIntervalOption(4)
        addIntervalOption(5)
        addIntervalOption(6)
        addIntervalOption(7);
        addIntervalOption(0);

        // The default of 3 checks id 103. A value outside 0 to 7 matches no added button, so no
        // option appears checked.
        mRadioGroup.check(selectedInterval + 100)
    }

    // 监听选择结果的接口
    interface IntervalSelectListener {
        fun onIntervalSelected(days: Int)
    }
}
