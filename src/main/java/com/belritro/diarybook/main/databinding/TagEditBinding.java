/*
 * Holds an AutoCompleteTextView for input, a FlexboxLayout for the tag list and a TextView named
 * wordMaxNum, set once at construction.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagEditBinding extends ViewDataBinding {
  public final AutoCompleteTextView editText;

  /**
   * FlexboxLayout comes from Google's flexbox library.
   */
  public final FlexboxLayout tagListLayout;

  public final TextView wordMaxNum;

  public TagEditBinding(Object _bindingComponent, View _root, AutoCompleteTextView editText,
      FlexboxLayout tagListLayout, TextView wordMaxNum) {
    super(0, _root, _bindingComponent);
    this.editText = editText;
    this.tagListLayout = tagListLayout;
    this.wordMaxNum = wordMaxNum;
  }
}
