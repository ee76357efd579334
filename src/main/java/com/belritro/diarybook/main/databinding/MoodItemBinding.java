/*
 * Exposes a CheckBox, a name TextView and two LinearLayouts of one inflated layout as final fields
 * set once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MoodItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox moodCheckbox;

  /**
   * moodContent2Layout and moodContentLayout share a type and differ only by the 2; the
   * constructor lists the 2 variant first because its name sorts earlier.
   */
  @NonNull
  public final LinearLayout moodContent2Layout;

  @NonNull
  public final LinearLayout moodContentLayout;

  @NonNull
  public final TextView moodName;

  public MoodItemBinding(Object obj, View view, CheckBox moodCheckbox, LinearLayout moodContent2Layout, LinearLayout moodContentLayout, TextView moodName) {
    super(0, view, obj);
    this.moodCheckbox = moodCheckbox;
    this.moodContent2Layout = moodContent2Layout;
    this.moodContentLayout = moodContentLayout;
    this.moodName = moodName;
  }
}
