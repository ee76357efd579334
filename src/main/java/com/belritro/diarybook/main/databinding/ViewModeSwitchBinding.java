/*
 * Holds five ImageTextView buttons of one layout, each set once in the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.commonwidget.ImageTextView;

public abstract class ViewModeSwitchBinding extends ViewDataBinding {
  public final ImageTextView flowBtn;

  public final ImageTextView gridBtn;

  public final ImageTextView imageBtn;

  public final ImageTextView linearBtn;

  public final ImageTextView videoBtn;

  /**
   * All five parameters share the ImageTextView type and come in alphabetical order, flow, grid,
   * image, linear, video, so a swap compiles unnoticed.
   */
  public ViewModeSwitchBinding(Object _bindingComponent, View _root, ImageTextView flowBtn,
      ImageTextView gridBtn, ImageTextView imageBtn, ImageTextView linearBtn,
      ImageTextView videoBtn) {
    super(0, _root, _bindingComponent);
    this.flowBtn = flowBtn;
    this.gridBtn = gridBtn;
    this.imageBtn = imageBtn;
    this.linearBtn = linearBtn;
    this.videoBtn = videoBtn;
  }
}
