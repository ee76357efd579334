package com.belritro.diarybook.main.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.DateRangeFilterBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.DateRangeCheckListener
import app.ui.handlers.DiaryClickListener

class SelectDateRangeDialog : BaseBottomDialog() {

    lateinit var mDataBinding: DateRangeFilterBinding
    var listener: DateRangeListener? = null
    /**
     * Picks the radio button that onViewCreated checks: 1, 2 and 3 each map to their own button,
     * and any other value checks R.id.h6.
     */
    var selectedRangeOption = 2
    /**
     * Both dates start at DEFAULT_VALUE (0L) until a caller sets them.
     */
    var startDate = DEFAULT_VALUE.toLong()
    var endDate = DEFAULT_VALUE.toLong()

    /** The caller's names for the initial option and range: same values as above. */
    var periodType: Int
        get() = selectedRangeOption
        set(value) { selectedRangeOption = value }
    var startMillis: Long
        get() = startDate
        set(value) { startDate = value }
    var endMillis: Long
        get() = endDate
        set(value) { endDate = value }

    /**
     * The option checked now (1 to 3 are presets, 4 is the custom range); DateRangeCheckListener
     * sets it whenever a radio button is checked.
     */
    @JvmField
    var rangeType = DEFAULT_VALUE

    /** Same value as rangeType, under the name the preset job uses. */
    var selectedPreset: Int
        get() = rangeType
        set(value) { rangeType = value }

    /**
     * The range shown and reported on confirm. A preset fills it in; the date pickers change it
     * for the custom option, which therefore starts from the last range shown.
     */
    @JvmField
    var customFromTime = DEFAULT_VALUE.toLong()
    @JvmField
    var customToTime = DEFAULT_VALUE.toLong()

    var fromTime: Long
        get() = customFromTime
        set(value) { customFromTime = value }
    var toTime: Long
        get() = customToTime
        set(value) { customToTime = value }
    val startTime: Long get() = customFromTime
    val endTime: Long get() = customToTime

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun interface DateRangeListener {
        fun onDateRangeSelected(rangeOption: Int, startDate: Long, endDate: Long)
    }

    init {
        showConfirm = true
        showCancel = true
        titleRes = R.string.fk
        confirmListener = DiaryClickListener(this, 2)
        cancelListener = ClickDispatcher(this, 1)
    }

    override fun getContentView(): View {
        mDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.c5, null, false)
        return mDataBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller's range is what the custom option shows until a preset or a picker changes it.
        customFromTime = startDate
        customToTime = endDate
        // The listener is attached before check() below, so DateRangeCheckListener also receives
        // the initial selection.
        mDataBinding.radioGroup.setOnCheckedChangeListener(DateRangeCheckListener(this))
        when (selectedRangeOption) {
            1 -> mDataBinding.radioGroup.check(R.id.h5)
            2 -> mDataBinding.radioGroup.check(R.id.hc)
            3 -> mDataBinding.radioGroup.check(R.id.hb)
            else -> mDataBinding.radioGroup.check(R.id.h6)
        }
    }
}
