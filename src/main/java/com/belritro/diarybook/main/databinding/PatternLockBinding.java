/*
 * Binds a pattern unlock screen: a PatternLockerView from the patternlocker library plus title and
 * forget-password TextViews. Any pattern listener or title change is applied through these fields
 * by other code.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.ihsg.patternlocker.PatternLockerView;

public abstract class PatternLockBinding
  extends ViewDataBinding
{
  public final TextView forgetPasswordBtn;
  public final TextView patternLockTitle;
  public final PatternLockerView patternLockView;
  
  /**
   * forgetPasswordBtn and patternLockTitle are both TextView, so swapping them compiles and makes
   * the title the tappable one.
   */
  public PatternLockBinding(Object bindingComponent, View root, TextView forgetPasswordBtn, TextView patternLockTitle, PatternLockerView patternLockView)
  {
    super(0, root, bindingComponent);
    this.forgetPasswordBtn = forgetPasswordBtn;
    this.patternLockTitle = patternLockTitle;
    this.patternLockView = patternLockView;
  }
}
