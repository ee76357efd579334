/*
 * Exposes four dot ImageViews (dotNo1 to dotNo4), the LinearLayout holding them, a
 * NumberKeyboardView and three TextViews of one inflated layout as final fields set once by the
 * constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.ui.more.widget.NumberKeyboardView;

public abstract class PinLockBinding extends ViewDataBinding {
  /**
   * The dots are four separate fields numbered from 1, not an array. Code that marks dots by count
   * must map that count itself; for example, 3 covers dotNo1, dotNo2 and dotNo3.
   */
  @NonNull
  public final ImageView dotNo1;

  @NonNull
  public final ImageView dotNo2;

  @NonNull
  public final ImageView dotNo3;

  @NonNull
  public final ImageView dotNo4;

  @NonNull
  public final LinearLayout dotsBox;

  @NonNull
  public final TextView forgetPasswordBtn;

  @NonNull
  public final TextView inputPwdTipTextView;

  @NonNull
  public final NumberKeyboardView keyboardView;

  @NonNull
  public final TextView pinLockChangePatternLock;

  public PinLockBinding(Object obj, View view, ImageView dotNo1, ImageView dotNo2, ImageView dotNo3, ImageView dotNo4, LinearLayout dotsBox, TextView forgetPasswordBtn, TextView inputPwdTipTextView, NumberKeyboardView keyboardView, TextView pinLockChangePatternLock) {
    super(0, view, obj);
    this.dotNo1 = dotNo1;
    this.dotNo2 = dotNo2;
    this.dotNo3 = dotNo3;
    this.dotNo4 = dotNo4;
    this.dotsBox = dotsBox;
    this.forgetPasswordBtn = forgetPasswordBtn;
    this.inputPwdTipTextView = inputPwdTipTextView;
    this.keyboardView = keyboardView;
    this.pinLockChangePatternLock = pinLockChangePatternLock;
  }
}
