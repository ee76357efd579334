/*
 * A bottom sheet offering three ad-removal plans, indexed 0 to 2, with prices taken from prices or
 * from fixed strings chosen by the billing tier. selectPlan keeps the cards' selected flags, their
 * scale and selectedPlan in step, and each card calls it on tap. The confirm button only calls
 * RemoveAdListener.onConfirm and does not dismiss.
 */
package com.belritro.diarybook.main.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.RemoveAdBinding
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.zandroid.dialog.base.BaseBottomDialog

class RemoveAdDialog : BaseBottomDialog() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: RemoveAdBinding
    var prices: List<String>? = null
    var listener: RemoveAdListener? = null
    /**
     * Plan 1 is visually selected only when the price block in onViewCreated runs. Otherwise no
     * card looks selected until the user taps one, even though the value is 1.
     */
    var selectedPlan = 1 // default: yearly

    interface RemoveAdListener {
        fun onConfirm()
    }

    init {
        // The sheet hides the base confirm and cancel buttons, so its own confirm button is the
        // only action.
        showConfirm = false
        showCancel = false
        titleRes = R.string.jd
    }

    override fun getContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.c4,null,false)
        return binding.root
    }

    /**
     * For planIndex 0..2, exactly one card is selected and scaled to 1.06 while the others return
     * to 1.0. For example, selectPlan(2) clears month and year and enlarges forever. Any other
     * index clears every card but is still stored.
     */
    fun selectPlan(planIndex: Int) {
        binding.removeAdMonth.isSelected = planIndex == 0
        binding.removeAdYear.isSelected = planIndex == 1
        binding.removeAdForever.isSelected = planIndex == 2
        selectedPlan = planIndex
        binding.removeAdMonth.scaleX = if (planIndex == 0) 1.06f else 1.0f
        binding.removeAdMonth.scaleY = if (planIndex == 0) 1.06f else 1.0f
        binding.removeAdYear.scaleX = if (planIndex == 1) 1.06f else 1.0f
        binding.removeAdYear.scaleY = if (planIndex == 1) 1.06f else 1.0f
        binding.removeAdForever.scaleX = if (planIndex == 2) 1.06f else 1.0f
        binding.removeAdForever.scaleY = if (planIndex == 2) 1.06f else 1.0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        val resolvedPrices = prices
        // Prices are written only when the host is MainActivity and at least three entries exist.
        // Otherwise the price views keep their layout text. Entries beyond the third are ignored.
        if (activity is MainActivity &&
            resolvedPrices != null && resolvedPrices.isNotEmpty() && resolvedPrices.size >= 3) {
            // The tier is checked once per default, so all three fallbacks come from the same
            // tier.
            val defaultMonth: CharSequence = if((activity as MainActivity).billingManager.isHighPriceTier()) "$1.99" else "$0.99"
            val defaultYear: CharSequence = if((activity as MainActivity).billingManager.isHighPriceTier()) "$9.99" else "$5.99"
            val defaultForever: CharSequence = if((activity as MainActivity).billingManager.isHighPriceTier()) "$14.99" else "$9.99"
            // An empty entry uses that plan's default. Month and year are formatted into string
            // resources, while forever is shown as is. For example, with ["", "$4.99", ""] in the
            // lower tier, month formats "$0.99", year formats "$4.99", and forever shows "$9.99".
            binding.removeAdMonthPrice.setText(
                String.format(getString(R.string.ov), if (resolvedPrices[0].isNotEmpty()) resolvedPrices[0] else defaultMonth))
            binding.removeAdYearPrice.setText(
                String.format(getString(R.string.p0), if (resolvedPrices[1].isNotEmpty()) resolvedPrices[1] else defaultYear))
            binding.removeAdForeverPrice.setText(
                if (resolvedPrices[2].isNotEmpty()) resolvedPrices[2] else defaultForever)
            selectPlan(1)
        }
        binding.removeAdMonth.setOnClickListener {
            selectPlan(0)
        }
        binding.removeAdYear.setOnClickListener {
            selectPlan(1)
        }
        binding.removeAdForever.setOnClickListener {
            selectPlan(2)
        }
        // Does not close the sheet, so closing is left to the listener.
        binding.removeAdConfirmBtn.setOnClickListener {
            listener?.onConfirm()
        }
    }
}
