/*
 * Exposes a PatternLockerView, a PatternIndicatorView from the patternlocker library and two
 * TextViews as final fields of one inflated layout, set once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

public abstract class PatternLockBinding2 extends ViewDataBinding {
  @NonNull
  public final PatternIndicatorView patternIndicatorView;

  @NonNull
  public final TextView patternLockChangeNumberLock;

  @NonNull
  public final TextView patternLockSettingTitle;

  /**
   * The drawing view and the indicator view are separate fields; this class does nothing to mirror
   * what one shows onto the other.
   */
  @NonNull
  public final PatternLockerView patternLockView;

  public PatternLockBinding2(Object obj, View view, PatternIndicatorView patternIndicatorView, TextView patternLockChangeNumberLock, TextView patternLockSettingTitle, PatternLockerView patternLockView) {
    super(0, view, obj);
    this.patternIndicatorView = patternIndicatorView;
    this.patternLockChangeNumberLock = patternLockChangeNumberLock;
    this.patternLockSettingTitle = patternLockSettingTitle;
    this.patternLockView = patternLockView;
  }
}
