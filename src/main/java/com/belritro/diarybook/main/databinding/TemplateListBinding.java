/*
 * Holds a TextView and a RecyclerView of one layout, each stored once by the constructor in a
 * public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TemplateListBinding extends ViewDataBinding {

    public final TextView addTemplateBtn;

    public final RecyclerView diaryTemplateRecyclerView;

    /**
     * Nothing here checks for null; a missing view leaves its field null.
     */
    public TemplateListBinding(Object obj, View view, TextView addTemplateBtn, RecyclerView diaryTemplateRecyclerView) {
        super(0, view, obj);
        this.addTemplateBtn = addTemplateBtn;
        this.diaryTemplateRecyclerView = diaryTemplateRecyclerView;
    }
}
