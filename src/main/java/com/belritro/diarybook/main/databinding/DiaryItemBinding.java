/*
 * Binds one diary list entry: a header of title, content, date, time and mood, a voice clip row,
 * an image strip of four nested DiaryMediaItemBinding cells and two nested native ad bindings.
 * Unlike the other bindings here it declares a data variable, mDiaryWithMedia, with an abstract
 * setter bindDiaryWithMedia that a concrete subclass implements. The nested bindings expose each
 * image cell's and ad's own widgets, so code reaches, say, the first picture as
 * itemDiaryImage1.mediaImage.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.widget.diary.DiaryItemCardLayout;

import app.tag.DiaryWithMedia;

public abstract class DiaryItemBinding
  extends ViewDataBinding
{
  /**
   * A nested binding whose widgets, such as nativeAdView, are reached through its own fields;
   * adLayout holds a separate NativeAdBinding3 instance.
   */
  public final NativeAdBinding2 ad2Layout;
  public final CardView adContentLayout;
  public final NativeAdBinding3 adLayout;
  public final DiaryItemCardLayout diaryCardView;
  public final LinearLayout diaryContentLayout;
  public final TextView diaryContentText;
  public final TextView diaryDate;
  public final ImageView diaryMood;
  public final TextView diaryTimeYear;
  public final TextView diaryTitleText;
  public final RelativeLayout diaryTopLayout;
  public final CardView diaryVoiceLayout;
  /**
   * Protected and non-final, it starts null by Java default, and nothing in this class assigns it,
   * so setting it is left to subclasses.
   */
  protected DiaryWithMedia mDiaryWithMedia;
  public final LinearLayout imageLayout;
  /**
   * The four cells share one type and are told apart only by name, so code that walks them must
   * list itemDiaryImage1 through itemDiaryImage4 explicitly.
   */
  public final DiaryMediaItemBinding itemDiaryImage1;
  public final DiaryMediaItemBinding itemDiaryImage2;
  public final DiaryMediaItemBinding itemDiaryImage3;
  public final DiaryMediaItemBinding itemDiaryImage4;
  public final TextView voiceDuration;
  public final ImageView voicePlayingIcon;
  
  public DiaryItemBinding(Object bindingComponent, View root, NativeAdBinding2 ad2Layout, CardView adContentLayout, NativeAdBinding3 adLayout, DiaryItemCardLayout diaryCardView, LinearLayout diaryContentLayout, TextView diaryContentText, TextView diaryDate, ImageView diaryMood, TextView diaryTimeYear, TextView diaryTitleText, RelativeLayout diaryTopLayout, CardView diaryVoiceLayout, LinearLayout imageLayout, DiaryMediaItemBinding itemDiaryImage1, DiaryMediaItemBinding itemDiaryImage2, DiaryMediaItemBinding itemDiaryImage3, DiaryMediaItemBinding itemDiaryImage4, TextView voiceDuration, ImageView voicePlayingIcon)
  {
    // Passes 6 as the first argument where every other binding here passes 0, the one constructor
    // difference that accompanies the mDiaryWithMedia variable.
    super(6, root, bindingComponent);
    this.ad2Layout = ad2Layout;
    this.adContentLayout = adContentLayout;
    this.adLayout = adLayout;
    this.diaryCardView = diaryCardView;
    this.diaryContentLayout = diaryContentLayout;
    this.diaryContentText = diaryContentText;
    this.diaryDate = diaryDate;
    this.diaryMood = diaryMood;
    this.diaryTimeYear = diaryTimeYear;
    this.diaryTitleText = diaryTitleText;
    this.diaryTopLayout = diaryTopLayout;
    this.diaryVoiceLayout = diaryVoiceLayout;
    this.imageLayout = imageLayout;
    this.itemDiaryImage1 = itemDiaryImage1;
    this.itemDiaryImage2 = itemDiaryImage2;
    this.itemDiaryImage3 = itemDiaryImage3;
    this.itemDiaryImage4 = itemDiaryImage4;
    this.voiceDuration = voiceDuration;
    this.voicePlayingIcon = voicePlayingIcon;
  }
  
  /**
   * Abstract setter for the entry variable; how a DiaryWithMedia reaches the views is decided
   * entirely by the concrete subclass.
   */
  public abstract void bindDiaryWithMedia(DiaryWithMedia diaryWithMedia);
}
