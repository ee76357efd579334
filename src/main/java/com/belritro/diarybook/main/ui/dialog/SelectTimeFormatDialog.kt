/*
 * Shows a bottom dialog with two radio groups: one for 12- or 24-hour time and one listing the
 * time-format patterns from DiarySettings. Each format button shows the current time rendered in
 * its pattern, carries the pattern string as its tag and uses its list index as its view id.
 * onViewCreated sets the hour choice from the stored flag, then rebuilds the format list and
 * checks the button whose index matches the current format.
 */
package com.belritro.diarybook.main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.TimeFormatBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.datastore.DataStoreCore
import app.ui.handlers.ItemClickListener
import app.ui.handlers.TimeFormatCheckListener
import app.ui.handlers.ViewActionClickListener
import app.font.DiarySettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SelectTimeFormatDialog : BaseBottomDialog() {

    lateinit var mDataBinding: TimeFormatBinding
    var listener: OnTimeFormatSelectedListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface OnTimeFormatSelectedListener {
        fun onTimeFormatSelected(timeFormat: String)
    }

    init {
        showConfirm = true
        showCancel = true
        titleRes = R.string.dn
        confirmListener = ItemClickListener(this, 3)
        cancelListener = ViewActionClickListener(this, 2)
    }

    override fun getContentView(): View {
        mDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.c7, null, false)
        return mDataBinding.root
    }

    fun addFormatOption(id: Int, format: String) {
        val inflater = LayoutInflater.from(context)
        val radioButton = inflater.inflate(R.layout.dp, mDataBinding.radioFormatGroup, false) as RadioButton
        // SimpleDateFormat throws IllegalArgumentException on a malformed pattern, so every entry
        // from getTimeFormats must be a valid pattern.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        radioButton.text = sdf.format(Date(System.currentTimeMillis()))
        radioButton.tag = format
        // Using the list index as the id lets the check below select a button directly from
        // indexOfTimeFormat's result.
        radioButton.id = id
        mDataBinding.radioFormatGroup.addView(radioButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored flag defaults to true when absent; the check is done before the listener is
        // attached, so setting the initial state does not trigger it.
        mDataBinding.radioHourGroup.check(if (DataStoreCore.getInstance().getBoolean("diary_time_12_hours", true)) R.id.ot else R.id.ou)
        mDataBinding.radioHourGroup.setOnCheckedChangeListener(TimeFormatCheckListener(this))
        mDataBinding.radioFormatGroup.removeAllViews()
        val context = requireContext()
        val formats = DiarySettings.getTimeFormats(context)
        formats.forEachIndexed { index, format ->
            addFormatOption(index, format)
        }
        mDataBinding.radioFormatGroup.check(DiarySettings.indexOfTimeFormat(DiarySettings.getTimeFormat()))
    }
}
