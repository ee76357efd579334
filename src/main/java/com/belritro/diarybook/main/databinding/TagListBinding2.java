/*
 * Holds a TextView and a FlexboxLayout of one layout, each stored once by the constructor in a
 * public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagListBinding2 extends ViewDataBinding {

    public final TextView addTagBtn;

    public final FlexboxLayout tagListLayout;

    /**
     * The two parameters differ in type, so a swapped call fails to compile.
     */
    public TagListBinding2(Object obj, View view, TextView addTagBtn, FlexboxLayout tagListLayout) {
        super(0, view, obj);
        this.addTagBtn = addTagBtn;
        this.tagListLayout = tagListLayout;
    }
}
