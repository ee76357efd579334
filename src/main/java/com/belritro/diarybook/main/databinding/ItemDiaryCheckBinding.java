/*
 * Holds three TextViews and a CheckBox from one layout in public final fields, each set once by
 * the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDiaryCheckBinding extends ViewDataBinding {

    public final TextView dateRange;

    public final TextView info;

    public final CheckBox itemCheckbox;

    public final TextView time;

    /**
     * dateRange, info and time are all TextViews, so only argument order keeps them apart.
     */
    public ItemDiaryCheckBinding(Object obj, View view, TextView dateRange, TextView info, CheckBox itemCheckbox, TextView time) {
        super(0, view, obj);
        this.dateRange = dateRange;
        this.info = info;
        this.itemCheckbox = itemCheckbox;
        this.time = time;
    }
}
