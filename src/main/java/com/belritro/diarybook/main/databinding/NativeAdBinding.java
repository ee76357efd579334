/*
 * Holds the views of a native ad layout from the Google Mobile Ads SDK: a NativeAdView, a
 * MediaView, a logo, text fields and two CardView containers, fixed at construction.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends ViewDataBinding {
  public final TextView adCta;

  public final ImageView adLogo;

  public final TextView adMessage;

  public final TextView adTitle;

  /**
   * MediaView comes from the ads SDK, unlike the plain widget fields around it.
   */
  public final MediaView mediaView;

  public final CardView nativeAdCardView;

  public final NativeAdView nativeAdView;

  public final TextView tvAd;

  public final CardView tvAdCardBg;

  public final TextView tvAdDescr;

  /**
   * Five parameters are TextView and two are CardView, all positional, so a swapped pair still
   * compiles; keep the listed order.
   */
  public NativeAdBinding(Object _bindingComponent, View _root, TextView adCta,
      ImageView adLogo, TextView adMessage, TextView adTitle, MediaView mediaView,
      CardView nativeAdCardView, NativeAdView nativeAdView, TextView tvAd, CardView tvAdCardBg,
      TextView tvAdDescr) {
    super(0, _root, _bindingComponent);
    this.adCta = adCta;
    this.adLogo = adLogo;
    this.adMessage = adMessage;
    this.adTitle = adTitle;
    this.mediaView = mediaView;
    this.nativeAdCardView = nativeAdCardView;
    this.nativeAdView = nativeAdView;
    this.tvAd = tvAd;
    this.tvAdCardBg = tvAdCardBg;
    this.tvAdDescr = tvAdDescr;
  }
}
