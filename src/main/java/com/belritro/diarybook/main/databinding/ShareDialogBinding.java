/*
 * Exposes the views of a share dialog layout as final fields and offers a static inflate that
 * builds the binding from R.layout.c8. The share-target fields are the llShare* LinearLayouts with
 * their icon and text views. Alongside them are preview containers: two CardViews, an ImageView, a
 * NestedScrollView and a FrameLayout. The constructor only stores its arguments; inflate is the
 * one method here that creates views.
 */
package com.belritro.diarybook.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;

public abstract class ShareDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0x0;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final HorizontalScrollView hsShareLayout;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final TextView lineText;

  /**
   * llShareDownload, llShareLine and llShareTwitter have no llShare*Text field. Their labels are
   * downloadText, lineText and twitterText, each with a matching *Icon ImageView.
   */
  @NonNull
  public final LinearLayout llShareBtnLayout;

  @NonNull
  public final LinearLayout llShareDownload;

  @NonNull
  public final LinearLayout llShareFacebook;

  @NonNull
  public final TextView llShareFacebookText;

  @NonNull
  public final LinearLayout llShareInstagram;

  @NonNull
  public final TextView llShareInstagramText;

  @NonNull
  public final LinearLayout llShareKakaotalk;

  @NonNull
  public final TextView llShareKakaotalkText;

  @NonNull
  public final LinearLayout llShareLine;

  @NonNull
  public final LinearLayout llShareMessager;

  @NonNull
  public final TextView llShareMessagerText;

  @NonNull
  public final LinearLayout llShareMore;

  @NonNull
  public final TextView llShareMoreText;

  @NonNull
  public final LinearLayout llShareTwitter;

  @NonNull
  public final LinearLayout llShareWhatsapp;

  @NonNull
  public final TextView llShareWhatsappText;

  /**
   * shareContentCardLayout and shareImageCardLayout are both CardViews, and shareContentLayout and
   * shareImageWideLayout are both FrameLayouts, so swapped constructor arguments compile
   * unnoticed.
   */
  @NonNull
  public final CardView shareContentCardLayout;

  @NonNull
  public final FrameLayout shareContentLayout;

  @NonNull
  public final CardView shareImageCardLayout;

  @NonNull
  public final ImageView shareImageLayout;

  @NonNull
  public final NestedScrollView shareImageLongLayout;

  @NonNull
  public final FrameLayout shareImageWideLayout;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final TextView twitterText;

  /**
   * Parameters follow the sorted order of the field names, which interleaves share targets with
   * preview containers; for example, hsShareLayout comes between downloadText and lineIcon.
   */
  public ShareDialogBinding(Object obj, View view, ImageView downloadIcon, TextView downloadText, HorizontalScrollView hsShareLayout, ImageView lineIcon, TextView lineText, LinearLayout llShareBtnLayout, LinearLayout llShareDownload, LinearLayout llShareFacebook, TextView llShareFacebookText, LinearLayout llShareInstagram, TextView llShareInstagramText, LinearLayout llShareKakaotalk, TextView llShareKakaotalkText, LinearLayout llShareLine, LinearLayout llShareMessager, TextView llShareMessagerText, LinearLayout llShareMore, TextView llShareMoreText, LinearLayout llShareTwitter, LinearLayout llShareWhatsapp, TextView llShareWhatsappText, CardView shareContentCardLayout, FrameLayout shareContentLayout, CardView shareImageCardLayout, ImageView shareImageLayout, NestedScrollView shareImageLongLayout, FrameLayout shareImageWideLayout, ImageView twitterIcon, TextView twitterText) {
    super(0, view, obj);
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.hsShareLayout = hsShareLayout;
    this.lineIcon = lineIcon;
    this.lineText = lineText;
    this.llShareBtnLayout = llShareBtnLayout;
    this.llShareDownload = llShareDownload;
    this.llShareFacebook = llShareFacebook;
    this.llShareFacebookText = llShareFacebookText;
    this.llShareInstagram = llShareInstagram;
    this.llShareInstagramText = llShareInstagramText;
    this.llShareKakaotalk = llShareKakaotalk;
    this.llShareKakaotalkText = llShareKakaotalkText;
    this.llShareLine = llShareLine;
    this.llShareMessager = llShareMessager;
    this.llShareMessagerText = llShareMessagerText;
    this.llShareMore = llShareMore;
    this.llShareMoreText = llShareMoreText;
    this.llShareTwitter = llShareTwitter;
    this.llShareWhatsapp = llShareWhatsapp;
    this.llShareWhatsappText = llShareWhatsappText;
    this.shareContentCardLayout = shareContentCardLayout;
    this.shareContentLayout = shareContentLayout;
    this.shareImageCardLayout = shareImageCardLayout;
    this.shareImageLayout = shareImageLayout;
    this.shareImageLongLayout = shareImageLongLayout;
    this.shareImageWideLayout = shareImageWideLayout;
    this.twitterIcon = twitterIcon;
    this.twitterText = twitterText;
  }

  /**
   * Inflates the share dialog layout (R.layout.c8) with no parent and returns its binding.
   */
  public static ShareDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is not added to any view group, and
    // its layout_ attributes get no parent LayoutParams. The caller must place getRoot() itself,
    // for example as a dialog's content.
    return DataBindingUtil.inflate(inflater, R.layout.c8, null, false);
  }
}
