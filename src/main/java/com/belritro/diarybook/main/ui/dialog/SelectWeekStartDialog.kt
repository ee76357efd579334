/*
 * Shows a bottom dialog with four week-start options and checks the one matching
 * DiarySettings.getWeekStart(). Each button's view id is its position, 0 to 3, and its tag is the
 * week-start value it stands for: 0, Calendar.MONDAY, Calendar.SATURDAY or Calendar.SUNDAY.
 * onViewCreated clears the group, adds the options, then maps the stored value to a position,
 * using position 0 for anything else.
 */
package com.belritro.diarybook.main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.RadioGroupBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.DiaryClickListener
import app.font.DiarySettings
import java.util.Calendar

class SelectWeekStartDialog : BaseBottomDialog() {
    lateinit var mDataBinding: RadioGroupBinding

    var listener: WeekStartListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface WeekStartListener {
        fun onWeekStartSelected(weekStart: Int)
    }

    init {
        showConfirm = true
        showCancel = true
        titleRes = R.string.s4
        confirmListener = DiaryClickListener(this, 3)
        cancelListener = ClickDispatcher(this, 2)
    }

    override fun getContentView(): View {
        mDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.c6, null, false)
        return mDataBinding.root
    }

    fun addWeekStartOption(id: Int, weekStart: Int) {
        val inflater = LayoutInflater.from(context)
        val radioButton = inflater.inflate(R.layout.dp, mDataBinding.radioGroup, false) as RadioButton
        // Any value that is not Sunday, Monday or Saturday, including the 0 option, gets the
        // R.string.ai label.
        radioButton.text = when (weekStart) {
            Calendar.SUNDAY -> getString(R.string.s3)
            Calendar.MONDAY -> getString(R.string.s1)
            Calendar.SATURDAY -> getString(R.string.s2)
            else -> getString(R.string.ai)
        }
        // The tag keeps the Calendar value, while the id only records the position in the list.
        radioButton.tag = weekStart
        radioButton.id = id
        mDataBinding.radioGroup.addView(radioButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.radioGroup.removeAllViews()
        // 0 is not a Calendar day constant, since those run from SUNDAY = 1 to SATURDAY = 7.
        addWeekStartOption(0, 0)
        addWeekStartOption(1, Calendar.MONDAY)
        addWeekStartOption(2, Calendar.SATURDAY)
        addWeekStartOption(3, Calendar.SUNDAY)
        // For example, a stored Calendar.SATURDAY (7) selects id 2; any value not listed, such as
        // 0 or Calendar.TUESDAY, selects id 0.
        val checkedId = when {
            DiarySettings.getWeekStart() == Calendar.MONDAY -> 1
            DiarySettings.getWeekStart() == Calendar.SATURDAY -> 2
            DiarySettings.getWeekStart() == Calendar.SUNDAY -> 3
            else -> 0
        }
        mDataBinding.radioGroup.check(checkedId)
    }
}
