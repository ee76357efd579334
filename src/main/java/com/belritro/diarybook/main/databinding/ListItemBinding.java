/*
 * Exposes two ImageViews, two TextViews, a FrameLayout and a bottom View of one row-style layout
 * as final fields set once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final View itemBottomLine;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  /**
   * itemName and itemNewNum are both TextViews, and itemImage and itemRightImage are both
   * ImageViews, so a swapped constructor argument compiles unnoticed.
   */
  @NonNull
  public final TextView itemNewNum;

  @NonNull
  public final ImageView itemRightImage;

  @NonNull
  public final FrameLayout itemRightLayout;

  public ListItemBinding(Object obj, View view, View itemBottomLine, ImageView itemImage, TextView itemName, TextView itemNewNum, ImageView itemRightImage, FrameLayout itemRightLayout) {
    super(0, view, obj);
    this.itemBottomLine = itemBottomLine;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemNewNum = itemNewNum;
    this.itemRightImage = itemRightImage;
    this.itemRightLayout = itemRightLayout;
  }
}
