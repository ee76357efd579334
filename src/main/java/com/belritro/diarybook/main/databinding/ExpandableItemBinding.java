/*
 * Binds a title text, a content text and an arrow icon, and can inflate its own layout through
 * DataBindingUtil.
 */
package com.belritro.diarybook.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;

public abstract class ExpandableItemBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  public final TextView content;

  public final ImageView iconArrowDown;

  public final TextView title;

  static {
    // Assigned in a static block rather than inline, so DEFAULT_STATE is not a compile-time
    // constant and other classes read it at run time instead of copying 0 into their own code.
    DEFAULT_STATE = 0;
  }

  public ExpandableItemBinding(Object _bindingComponent, View _root, TextView content,
      ImageView iconArrowDown, TextView title) {
    super(0, _root, _bindingComponent);
    this.content = content;
    this.iconArrowDown = iconArrowDown;
    this.title = title;
  }

  /**
   * Inflates the help item layout (R.layout.df) with no parent and returns its binding.
   */
  public static ExpandableItemBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.df, null, false);
  }
}
