/*
 * Wraps a layout whose only referenced view is a RecyclerView, kept in a final field set by the
 * constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MediaListBinding extends ViewDataBinding {
  public final RecyclerView mediaRecyclerView;

  public MediaListBinding(Object _bindingComponent, View _root, RecyclerView mediaRecyclerView) {
    super(0, _root, _bindingComponent);
    this.mediaRecyclerView = mediaRecyclerView;
  }
}
