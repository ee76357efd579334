/*
 * Holds five views of one layout (three LinearLayouts, an EditText and a TextView), each stored
 * once by the constructor in a public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TemplateEditBinding extends ViewDataBinding {

    public final LinearLayout addContentBtn;

    public final LinearLayout templateContentRootLayout;

    public final LinearLayout templateContentsLayout;

    public final EditText templateTitleEditView;

    public final TextView templateTitleLimitFontLength;

    /**
     * addContentBtn, templateContentRootLayout and templateContentsLayout are all LinearLayouts,
     * and the last two differ only by Root and a plural s, so a swap compiles and is easy to miss.
     */
    public TemplateEditBinding(Object obj, View view, LinearLayout addContentBtn, LinearLayout templateContentRootLayout, LinearLayout templateContentsLayout, EditText templateTitleEditView, TextView templateTitleLimitFontLength) {
        super(0, view, obj);
        this.addContentBtn = addContentBtn;
        this.templateContentRootLayout = templateContentRootLayout;
        this.templateContentsLayout = templateContentsLayout;
        this.templateTitleEditView = templateTitleEditView;
        this.templateTitleLimitFontLength = templateTitleLimitFontLength;
    }
}
