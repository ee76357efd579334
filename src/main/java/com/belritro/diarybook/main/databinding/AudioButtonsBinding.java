/*
 * Holds direct references to two ImageTextView widgets under one root view; being abstract, it
 * leaves ViewDataBinding's binding hooks to a concrete subclass.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.commonwidget.ImageTextView;

public abstract class AudioButtonsBinding
  extends ViewDataBinding
{
  public final ImageTextView addAudioBtn;
  public final ImageTextView recordingBtn;
  
  /**
   * Both parameters are ImageTextView, so swapping them at the call site still compiles and
   * silently puts each button in the other's field.
   */
  public AudioButtonsBinding(Object bindingComponent, View root, ImageTextView addAudioBtn, ImageTextView recordingBtn)
  {
    super(0, root, bindingComponent);
    this.addAudioBtn = addAudioBtn;
    this.recordingBtn = recordingBtn;
  }
}
