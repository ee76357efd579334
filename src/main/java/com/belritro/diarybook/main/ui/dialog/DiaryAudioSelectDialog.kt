/*
 * Shows a bottom sheet offering two audio actions, recording and adding audio, whose buttons come
 * from a data-binding layout. Both buttons route through the dialog's own onClick, which forwards
 * the choice to listener. Neither button dismisses the dialog, and cancel only dismisses it.
 */
package com.belritro.diarybook.main.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.AudioButtonsBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import util.WindowUtils

class DiaryAudioSelectDialog : BaseBottomDialog(), View.OnClickListener {
    var listener: AudioSelectListener? = null


    init {
        showCancel = true
        showConfirm = true
        confirmListener = View.OnClickListener {

        }
        cancelListener = View.OnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomDialogTheme;
    }

    private lateinit var mDataBinding: AudioButtonsBinding
    override fun getContentView(): View {
        mDataBinding =
            DataBindingUtil.inflate<AudioButtonsBinding>(layoutInflater, R.layout.bq, null, false)
        return mDataBinding.getRoot()
    }

    /**
     * Branches on the clicked view's id. Any other id, or a null listener, does nothing.
     */
    override fun onClick(v: View) {
        val id = v.getId()
        if (id == R.id.recording_btn) {
            listener?.onRecordSelected()
        } else if (id == R.id.add_audio_btn) {
            listener?.onAddAudioSelected()
        }
    }

    // 听选择结果的接口
    interface AudioSelectListener {
        fun onAddAudioSelected()
        fun onRecordSelected()
    }


    /**
     * Runs after getContentView has set mDataBinding. It makes the window draw edge to edge with a
     * transparent navigation bar, then wires both buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = dialog!!.window!!
        WindowUtils.enableEdgeToEdge(window)
        WindowUtils.setNavigationBarColor(window, Color.TRANSPARENT)

        mDataBinding.recordingBtn.setOnClickListener(this)
        mDataBinding.addAudioBtn.setOnClickListener(this)
    }
}
