/*
 * Bottom-sheet dialog for editing a name: the text field starts with currentName, a counter shows
 * its length out of 25, and the field takes focus shortly after the view is created.
 */
package com.belritro.diarybook.main.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.WordCountBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.ui.listeners.SwitchClickListener as NameConfirmListener
import app.ui.listeners.MultiActionClickListener as NameCancelListener

class VoiceNameDialog() : BaseBottomDialog() {
    lateinit var mDataBinding: WordCountBinding

    var nameListener: OnNameConfirmListener? = null

    /**
     * Must be set before the view is created, because onViewCreated reads it only once to fill the
     * field and the counter.
     */
    var currentName: String = ""

    init {
        showConfirm = true
        showCancel = true
        confirmListener = NameConfirmListener(this, 3)
        cancelListener = NameCancelListener(this, 3)
    }


    override fun getContentView(): View {
        mDataBinding = DataBindingUtil.inflate<WordCountBinding>(
            layoutInflater,
            R.layout.c_,
            null,
            false
        )

        return mDataBinding.root
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.editText.setText(currentName)
        // The counter uses String.length, which counts UTF-16 chars, so some emoji count as two.
        // Only the label is updated; the input length is not limited here.
        mDataBinding.wordMaxNum.text = currentName.length.toString() + "/25"
        mDataBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputed after every edit, and a null Editable counts as 0.
                mDataBinding.wordMaxNum.text = (s?.toString()?.length ?: 0).toString() + "/25"
            }

        })
        // Focus is requested after a 100 ms delay on the view's message queue rather than straight
        // away.
        mDataBinding.editText.postDelayed( {
            mDataBinding.editText.requestFocus()
        }, 100)
    }

    interface OnNameConfirmListener {
        fun onNameConfirmed(name: String)
    }
}
