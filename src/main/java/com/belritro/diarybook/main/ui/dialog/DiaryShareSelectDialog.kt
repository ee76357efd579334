/*
 * A full-screen dialog offering text or image sharing. Each option notifies ShareSelectListener
 * and then dismisses, so a single tap always ends the dialog. The window is made transparent and
 * full size once the dialog exists. The content background follows the dark-theme flag.
 */
package com.belritro.diarybook.main.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.ShareOptionsBinding
import com.belritro.zandroid.dialog.base.BaseDialog
import app.stats.FeatureFlags

class DiaryShareSelectDialog : BaseDialog() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ShareOptionsBinding
    var listener: ShareSelectListener? = null

    interface ShareSelectListener {
        fun onShareText()
        fun onShareImage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With a transparent, MATCH_PARENT window, the inflated layout alone draws the whole
        // screen. This runs in onActivityCreated, after the dialog's window exists.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.by,null,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // The listener is called before dismiss. With no listener set, the tap still closes the
        // dialog.
        binding.shareImageLayout.setOnClickListener {
            listener?.onShareImage()
            dismiss()
        }
        binding.shareTextLayout.setOnClickListener {
            listener?.onShareText()
            dismiss()
        }
        // The background is picked once, when the view is created.
        binding.contentLayout.setBackgroundResource(if(FeatureFlags.isDarkTheme()) R.drawable.d4 else R.drawable.bv)
    }
}
