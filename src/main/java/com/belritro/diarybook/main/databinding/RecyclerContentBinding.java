/*
 * Exposes one RecyclerView from an inflated layout as a final field set once by the constructor;
 * DEFAULT_VALUE is a public constant of zero.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0x0;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerContentBinding(Object obj, View view, RecyclerView recyclerView) {
    super(0, view, obj);
    this.recyclerView = recyclerView;
  }
}
