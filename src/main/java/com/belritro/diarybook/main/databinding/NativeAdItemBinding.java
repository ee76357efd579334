/*
 * Holds the views of a native ad list item: a NativeAdView, a MediaView, an icon, a RoundButton
 * and three text views, each stored once.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belritro.zandroid.commonwidget.RoundButton;

public abstract class NativeAdItemBinding extends ViewDataBinding {
  public final TextView adNotificationView;

  /**
   * RoundButton comes from the project's commonwidget module, not from the ads SDK.
   */
  public final RoundButton cta;

  public final ImageView iconView;

  public final MediaView mediaView;

  public final NativeAdView nativeAdView;

  public final TextView primary;

  public final TextView secondary;

  /**
   * adNotificationView, primary and secondary are all TextView and positional, so their order must
   * follow the parameter list.
   */
  public NativeAdItemBinding(Object _bindingComponent, View _root, TextView adNotificationView,
      RoundButton cta, ImageView iconView, MediaView mediaView, NativeAdView nativeAdView,
      TextView primary, TextView secondary) {
    super(0, _root, _bindingComponent);
    this.adNotificationView = adNotificationView;
    this.cta = cta;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
  }
}
