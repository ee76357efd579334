/*
 * Binds a single media cell: a RoundImageView picture, a second RoundImageView named as a mask, a
 * TextView count label and an ImageView marker. DiaryItemBinding nests four of these, one per
 * image slot.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.commonwidget.RoundImageView;

public abstract class DiaryMediaItemBinding
  extends ViewDataBinding
{
  public final RoundImageView mediaImage;
  public final TextView mediaImageCount;
  public final RoundImageView mediaImageMask;
  public final ImageView mediaVideoMarkImage;
  
  /**
   * The two RoundImageView parameters sit first and third; swapping mediaImage and mediaImageMask
   * compiles but exchanges picture and mask.
   */
  public DiaryMediaItemBinding(Object bindingComponent, View root, RoundImageView mediaImage, TextView mediaImageCount, RoundImageView mediaImageMask, ImageView mediaVideoMarkImage)
  {
    super(0, root, bindingComponent);
    this.mediaImage = mediaImage;
    this.mediaImageCount = mediaImageCount;
    this.mediaImageMask = mediaImageMask;
    this.mediaVideoMarkImage = mediaVideoMarkImage;
  }
}
