/*
 * Exposes the views of one native ad layout as final fields set once by the constructor. It is
 * built on the Google Mobile Ads NativeAdView and MediaView, with a rounded-corner container from
 * the picture library and TextViews named cta, primary, secondary and adNotificationView.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.luck.picture.lib.widget.RoundCornerRelativeLayout;

public abstract class NativeAdBinding3 extends ViewDataBinding {
  @NonNull
  public final RoundCornerRelativeLayout adContentLayout;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final TextView cta;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MediaView mediaView;

  /**
   * The ads library uses asset views only once they are registered on this NativeAdView, for
   * example with setMediaView or setCallToActionView; holding them as fields here does not
   * register them.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView secondary;

  public NativeAdBinding3(Object obj, View view, RoundCornerRelativeLayout adContentLayout, TextView adNotificationView, TextView cta, LinearLayout infoLayout, MediaView mediaView, NativeAdView nativeAdView, TextView primary, TextView secondary) {
    super(0, view, obj);
    this.adContentLayout = adContentLayout;
    this.adNotificationView = adNotificationView;
    this.cta = cta;
    this.infoLayout = infoLayout;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
  }
}
