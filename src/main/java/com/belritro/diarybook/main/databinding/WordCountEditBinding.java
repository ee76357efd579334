/*
 * Holds an AutoCompleteTextView and a TextView of one layout, each stored once by the constructor
 * in a public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WordCountEditBinding extends ViewDataBinding {

    public final AutoCompleteTextView editText;

    public final TextView wordMaxNum;

    /**
     * Since AutoCompleteTextView is a TextView, the second parameter also accepts one; only the
     * first is checked against the narrower type.
     */
    public WordCountEditBinding(Object obj, View view, AutoCompleteTextView editText, TextView wordMaxNum) {
        super(0, view, obj);
        this.editText = editText;
        this.wordMaxNum = wordMaxNum;
    }
}
