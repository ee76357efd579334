/*
 * Binds a loaded Google native ad into a statistics-layout subclass. The ad's headline, body,
 * media and call-to-action are mapped onto views from the inflated content layout and then handed
 * to the SDK's ad view. Making the parent container visible is the first step.
 */
package com.belritro.diarybook.main.ui.statistics.widget

import com.google.android.gms.ads.nativead.NativeAd as ResponseHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.NativeAdBinding3

class NativeAdView : BaseStatisticsLayout<NativeAdBinding3> {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle)

    private fun setNativeAd(response: ResponseHolder) {
        (parent as ViewGroup).visibility = View.VISIBLE

        val binding = viewBinding
        binding.nativeAdView.headlineView = binding.primary
        binding.nativeAdView.bodyView = binding.secondary
        binding.nativeAdView.mediaView = binding.mediaView
        // Asset views are registered on the SDK view before its setNativeAd call at the end, so
        // the SDK can attach click and impression tracking to them.
        binding.nativeAdView.callToActionView = binding.cta

        binding.primary.text = response.headline
        binding.secondary.text = response.body
        val cta = response.callToAction
        // A null or empty call-to-action hides the button instead of showing a blank one.
        if (cta.isNullOrEmpty()) {
            binding.cta.visibility = View.GONE
        } else {
            binding.cta.visibility = View.VISIBLE
            binding.cta.text = response.callToAction
        }
        binding.mediaView.imageScaleType = ImageView.ScaleType.CENTER_CROP

        // Set the native ad.
        binding.nativeAdView.setNativeAd(response)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.id
    }
}
