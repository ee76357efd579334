/*
 * Holds the widgets of one native ad card: the Google Mobile Ads NativeAdView, primary and
 * secondary text, an ad label, a logo and a call-to-action CardView with its label.
 * DiaryItemBinding nests this class as ad2Layout.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.belritro.diarybook.main.widget.RoundLinearLayout;

public abstract class NativeAdBinding2
  extends ViewDataBinding
{
  public final RoundLinearLayout adContentLayout;
  public final ImageView adLogo;
  public final CardView cta;
  /**
   * For the ad SDK to track clicks and impressions, the content views must be registered on this
   * NativeAdView (for example with setHeadlineView) and the ad passed to setNativeAd; the binding
   * does none of this itself.
   */
  public final NativeAdView nativeAdView;
  public final TextView primary;
  public final TextView secondary;
  public final TextView tvAd;
  public final TextView tvCta;
  
  /**
   * The last four parameters are all TextView; reordering primary, secondary, tvAd or tvCta
   * compiles and puts ad text in the wrong place.
   */
  public NativeAdBinding2(Object bindingComponent, View root, RoundLinearLayout adContentLayout, ImageView adLogo, CardView cta, NativeAdView nativeAdView, TextView primary, TextView secondary, TextView tvAd, TextView tvCta)
  {
    super(0, root, bindingComponent);
    this.adContentLayout = adContentLayout;
    this.adLogo = adLogo;
    this.cta = cta;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
    this.tvAd = tvAd;
    this.tvCta = tvCta;
  }
}
