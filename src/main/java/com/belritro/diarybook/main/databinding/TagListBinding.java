/*
 * Exposes a FloatingActionButton and a RecyclerView from one inflated layout as final fields set
 * once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TagListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addTagBtn;

  /**
   * Despite the Layout suffix, tagListLayout here is a RecyclerView, whereas the tagListLayout in
   * DiaryEditBinding is a FlexboxLayout.
   */
  @NonNull
  public final RecyclerView tagListLayout;

  public TagListBinding(Object obj, View view, FloatingActionButton addTagBtn, RecyclerView tagListLayout) {
    super(0, view, obj);
    this.addTagBtn = addTagBtn;
    this.tagListLayout = tagListLayout;
  }
}
