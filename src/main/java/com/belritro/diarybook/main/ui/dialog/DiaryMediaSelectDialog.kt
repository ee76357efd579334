/*
 * A bottom sheet where the user picks one of three layout modes and one of two media types, and
 * each choice is reported through MediaSelectListener. Clicks on all five buttons go through
 * onClick. A layout click stores the new layoutMode, notifies the listener, and re-tints the
 * buttons so only the active mode is highlighted. A media click only notifies the listener.
 * Confirm and cancel both just dismiss, so they send nothing.
 */
package com.belritro.diarybook.main.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.ViewModeSwitchBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import hm.WindowUtils

class DiaryMediaSelectDialog : BaseBottomDialog(), View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ViewModeSwitchBinding
    var listener: MediaSelectListener? = null
    // 1 = linear, 2 = flow, 3 = grid
    var layoutMode = 2

    interface MediaSelectListener {
        fun onMediaTypeSelected(mediaType: Int)
        fun onLayoutModeChanged(layoutMode: Int)
    }

    override fun getTheme() = R.style.a4m

    init {
        showCancel = true
        showConfirm = true
        // Both buttons only close the sheet, because every choice has already been reported at
        // click time.
        confirmListener = View.OnClickListener { dismiss() }
        cancelListener = View.OnClickListener { dismiss() }
    }

    override fun getContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.c2,null,false)
        return binding.root
    }

    /**
     * Reads two theme colours, paints all three layout buttons with the idle colour, then repaints
     * the one that matches layoutMode with the active tint. For example, with layoutMode 3 the
     * linear and flow buttons get iconColor and the grid button gets activeTint. A layoutMode
     * outside 1..3 leaves all three idle.
     */
    private fun updateButtonTints() {
        var iconColor = R.color.a9
        // Each style lookup asks for one attribute, so DEFAULT_VALUE 0 is that attribute's index.
        // Each TypedArray is recycled after reading. With no context the resource-id defaults
        // stay.
        val theme = context?.obtainStyledAttributes(intArrayOf(R.attr.a5b))
        if (theme != null) {
            iconColor = theme.getColor(DEFAULT_VALUE, iconColor)
            theme.recycle()
        }
        var activeTint = R.color.ab
        val theme2 = context?.obtainStyledAttributes(intArrayOf(R.attr.a59))
        if (theme2 != null) {
            activeTint = theme2.getColor(DEFAULT_VALUE, activeTint)
            theme2.recycle()
        }
        binding.linearBtn.setColorFilter(iconColor)
        binding.flowBtn.setColorFilter(iconColor)
        binding.gridBtn.setColorFilter(iconColor)
        when (layoutMode) {
            1 -> binding.linearBtn.setColorFilter(activeTint)
            2 -> binding.flowBtn.setColorFilter(activeTint)
            3 -> binding.gridBtn.setColorFilter(activeTint)
        }
    }

    /**
     * Layout ids update the state before notifying and re-tinting. The two media ids report 2 and
     * 1 and change neither layoutMode nor the tints. Neither kind of click dismisses, and any
     * other id is ignored.
     */
    override fun onClick(clickedView: View) {
        when(clickedView.id){
            R.id.rp -> {
                layoutMode = 1
                listener?.onLayoutModeChanged(layoutMode)
                updateButtonTints()
            }
            R.id.nq -> {
                layoutMode = 2
                listener?.onLayoutModeChanged(layoutMode)
                updateButtonTints()
            }
            R.id.o9 -> {
                layoutMode = 3
                listener?.onLayoutModeChanged(layoutMode)
                updateButtonTints()
            }
            R.id.a8n -> {
                listener?.onMediaTypeSelected(2)
            }
            R.id.pb -> {
                listener?.onMediaTypeSelected(1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // Tinting runs here, after the binding exists, so any layoutMode the caller set before
        // showing is highlighted from the start.
        updateButtonTints()
        binding.linearBtn.setOnClickListener(this)
        binding.flowBtn.setOnClickListener(this)
        binding.gridBtn.setOnClickListener(this)
        binding.videoBtn.setOnClickListener(this)
        binding.imageBtn.setOnClickListener(this)
        WindowUtils.setupWindow(dialog!!.window!!)
        WindowUtils.setWindowColor(dialog!!.window!!, 0)
    }
}
