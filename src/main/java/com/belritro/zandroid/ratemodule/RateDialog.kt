/*
 * Rating dialog that inflates its content with data binding and sends clicks on all five star
 * views to one shared ClickDispatcher. getContentView fills mDataBinding and onViewCreated then
 * reads it to attach the listener, so the binding must be inflated before the view is created.
 */
package com.belritro.zandroid.ratemodule

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import binding.RateLayoutBinding
import com.belritro.diary.journal.R
import com.belritro.zandroid.dialog.base.CommBaseDialog
import app.ui.handlers.ClickDispatcher

class RateDialog : CommBaseDialog() {

    /**
     * Assigned only in getContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: RateLayoutBinding
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var rating: Int = 0

    override fun getContentView(): View {
        // Inflated with no parent and attachToParent false, so the root comes back detached rather
        // than added to any view.
        this.mDataBinding = DataBindingUtil.inflate(
            this.layoutInflater, R.layout.c3, null as ViewGroup?, false, null
        )
        return this.mDataBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val clickListener = this.starClickListener
        this.mDataBinding.star1.setOnClickListener(clickListener)
        this.mDataBinding.star2.setOnClickListener(clickListener)
        this.mDataBinding.star3.setOnClickListener(clickListener)
        this.mDataBinding.star4.setOnClickListener(clickListener)
        this.mDataBinding.star5.setOnClickListener(clickListener)
    }

    @JvmField
    val starClickListener: ClickDispatcher = ClickDispatcher(this, 7)
}
