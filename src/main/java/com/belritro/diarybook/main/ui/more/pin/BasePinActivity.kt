/*
 * Base screen for entering a four-digit PIN. Digits typed on the keyboard view collect in
 * pinInput, and four dot images mirror how many have been entered. Subclasses decide what a
 * finished PIN means through onPinComplete, and they call clearInput to start over.
 */
package com.belritro.diarybook.main.ui.more.pin

import android.os.Bundle
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.PinLockBinding
import app.pin.listener.PinKeyboardListener
import app.observer.StateViewModel

abstract class BasePinActivity : DiaryBaseActivity<PinLockBinding, StateViewModel>() {
    /**
     * Shared buffer of typed digits. Only its first four characters affect the dots.
     */
    val pinInput = StringBuffer()

    override fun getLayoutId(): Int = R.layout.am
    abstract fun onPinComplete(pin: String)
    override fun initViews(savedInstanceState: Bundle?) {
        binding.keyboardView.setIOnKeyboardListener(PinKeyboardListener(this))
    }

    /** Called after every digit typed or deleted: the dots follow the new length. */
    open fun onPinInputChanged() {
        updateDots()
    }

    /**
     * Empties the buffer and then redraws. All four dots go back to j5 even when the buffer was
     * already empty.
     */
    fun clearInput() {
        if (pinInput.isNotEmpty()) {
            pinInput.delete(0, pinInput.length)
        }
        updateDots()
    }

    /**
     * Sets all four dots to j5 first, then switches one dot to j4 per typed digit. This way a
     * delete also turns dots back. For example, length 2 gives j4 on dots 1 and 2, and dots 3 and
     * 4 stay j5.
     */
    fun updateDots() {
        binding.dotNo1.setImageResource(R.drawable.j5)
        binding.dotNo2.setImageResource(R.drawable.j5)
        binding.dotNo3.setImageResource(R.drawable.j5)
        binding.dotNo4.setImageResource(R.drawable.j5)
        if (pinInput.length > 0) binding.dotNo1.setImageResource(R.drawable.j4)
        if (pinInput.length > 1) binding.dotNo2.setImageResource(R.drawable.j4)
        if (pinInput.length > 2) binding.dotNo3.setImageResource(R.drawable.j4)
        if (pinInput.length > 3) binding.dotNo4.setImageResource(R.drawable.j4)
    }

}
