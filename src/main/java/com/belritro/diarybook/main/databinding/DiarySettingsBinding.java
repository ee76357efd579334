/*
 * Composes a settings layout from seven nested SwitchItemBinding objects rather than plain views,
 * each stored once in a final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DiarySettingsBinding extends ViewDataBinding {
  public final SwitchItemBinding diaryAutoSave;

  public final SwitchItemBinding diaryOpenShowMood;

  public final SwitchItemBinding diaryStyleList;

  public final SwitchItemBinding diaryTimeFormat;

  public final SwitchItemBinding diaryWeekStart;

  public final SwitchItemBinding showHomeTopInspirationImage;

  public final SwitchItemBinding welcomeImageStyleSelect;

  /**
   * All seven parameters share one type, so the compiler cannot catch two swapped at a call site.
   */
  public DiarySettingsBinding(Object _bindingComponent, View _root,
      SwitchItemBinding diaryAutoSave, SwitchItemBinding diaryOpenShowMood,
      SwitchItemBinding diaryStyleList, SwitchItemBinding diaryTimeFormat,
      SwitchItemBinding diaryWeekStart, SwitchItemBinding showHomeTopInspirationImage,
      SwitchItemBinding welcomeImageStyleSelect) {
    // The superclass receives 7 here, the same as the number of nested SwitchItemBinding fields,
    // where the view-only bindings in this package pass 0.
    super(7, _root, _bindingComponent);
    this.diaryAutoSave = diaryAutoSave;
    this.diaryOpenShowMood = diaryOpenShowMood;
    this.diaryStyleList = diaryStyleList;
    this.diaryTimeFormat = diaryTimeFormat;
    this.diaryWeekStart = diaryWeekStart;
    this.showHomeTopInspirationImage = showHomeTopInspirationImage;
    this.welcomeImageStyleSelect = welcomeImageStyleSelect;
  }
}
