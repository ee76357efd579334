/*
 * Groups four nested MoodItemBinding objects and their LinearLayout container, each set once in
 * the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MoodListBinding extends ViewDataBinding {
  public final MoodItemBinding itemMood0;

  public final MoodItemBinding itemMood1;

  public final MoodItemBinding itemMood2;

  public final MoodItemBinding itemMood3;

  public final LinearLayout moodListLayout;

  public MoodListBinding(Object _bindingComponent, View _root, MoodItemBinding itemMood0,
      MoodItemBinding itemMood1, MoodItemBinding itemMood2, MoodItemBinding itemMood3,
      LinearLayout moodListLayout) {
    // 4 matches the number of nested MoodItemBinding fields; the bindings in this package with no
    // nested bindings pass 0.
    super(4, _root, _bindingComponent);
    this.itemMood0 = itemMood0;
    this.itemMood1 = itemMood1;
    this.itemMood2 = itemMood2;
    this.itemMood3 = itemMood3;
    this.moodListLayout = moodListLayout;
  }
}
