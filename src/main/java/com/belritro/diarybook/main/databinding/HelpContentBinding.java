/*
 * Exposes a single LinearLayout from an inflated layout as a final field, set once by the
 * constructor, which passes 0 and the root view to ViewDataBinding.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HelpContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout helpContentLayout;

  public HelpContentBinding(Object obj, View view, LinearLayout helpContentLayout) {
    super(0, view, obj);
    this.helpContentLayout = helpContentLayout;
  }
}
