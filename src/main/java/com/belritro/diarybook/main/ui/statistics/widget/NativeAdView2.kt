/*
 * Binds a loaded Google native ad into a statistics-layout view, adding an icon, an advertiser
 * line and theme-dependent text colours. The static onNativeAdLoaded is the entry point. It hides
 * the parent container when no entry arrives, and otherwise passes the entry's pending ad to
 * setNativeAd. setNativeAd shows both the container and this view, registers the asset views with
 * the SDK view, fills them in, and finally calls the SDK's setNativeAd.
 */
package com.belritro.diarybook.main.ui.statistics.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.model.TimedEntry
import app.stats.FeatureFlags
import com.google.android.gms.ads.nativead.NativeAd as ResponseHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.NativeAdBinding

class NativeAdView2 : BaseStatisticsLayout<NativeAdBinding> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    private fun setNativeAd(response: ResponseHolder) {
        (parent as ViewGroup).visibility = View.VISIBLE
        visibility = View.VISIBLE
        val binding = viewBinding
        binding.nativeAdView.iconView = binding.adLogo
        binding.nativeAdView.headlineView = binding.adTitle
        binding.nativeAdView.bodyView = binding.adMessage
        binding.nativeAdView.mediaView = binding.mediaView
        binding.nativeAdView.callToActionView = binding.adCta
        // All asset views, including the advertiser view, are registered before the SDK's
        // setNativeAd call at the end, so the SDK can track clicks and impressions on them.
        binding.nativeAdView.advertiserView = binding.tvAdDescr

        val icon = response.icon
        // A missing icon sets the logo view to GONE, so it takes no space in the layout.
        if (icon != null) {
            binding.adLogo.visibility = View.VISIBLE
            binding.adLogo.setImageDrawable(icon.drawable)
        } else {
            binding.adLogo.visibility = View.GONE
        }
        binding.adTitle.text = response.headline
        binding.adMessage.text = response.body
        val cta = response.callToAction
        if (cta.isNullOrEmpty()) {
            binding.adCta.visibility = View.GONE
        } else {
            binding.adCta.visibility = View.VISIBLE
            binding.adCta.text = response.callToAction
        }
        binding.mediaView.imageScaleType = ImageView.ScaleType.CENTER_CROP

        // Colours follow the app-wide light-theme flag as it reads at bind time, and this is the
        // only place in this view where they are set.
        if (FeatureFlags.isLightTheme) {
            binding.tvAdDescr.setTextColor(Color.parseColor("#B2B2B2"))
            binding.adTitle.setTextColor(Color.parseColor("#1A1A1A"))
            binding.adMessage.setTextColor(Color.parseColor("#646B74"))
        } else {
            binding.tvAdDescr.setTextColor(Color.parseColor("#8A8787"))
            binding.adTitle.setTextColor(Color.parseColor("#FFFFFF"))
            binding.adMessage.setTextColor(Color.parseColor("#949CA6"))
        }

        // Set the native ad.
        binding.nativeAdView.setNativeAd(response)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.i3
    }

    companion object {
        @JvmStatic
        fun onNativeAdLoaded(view: NativeAdView2, data: TimedEntry?) {
            if (data == null) {
                (view.parent as ViewGroup).visibility = View.GONE
                return
            }
            val ad = data.pending
            // A non-null entry whose pending ad is null leaves visibility untouched, so the
            // container is neither shown nor hidden.
            if(null != ad){
                view.setNativeAd(ad)
            }
        }
    }
}
