/*
 * Exposes an EditText and a TextView of one inflated layout as final fields; the constructor
 * stores them and passes 0, the root and the component object to ViewDataBinding.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WordCountBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView wordMaxNum;

  public WordCountBinding(Object obj, View view, EditText editText, TextView wordMaxNum) {
    super(0, view, obj);
    this.editText = editText;
    this.wordMaxNum = wordMaxNum;
  }
}
