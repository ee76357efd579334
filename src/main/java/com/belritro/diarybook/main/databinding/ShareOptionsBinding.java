/*
 * Holds three LinearLayouts of one layout in public final fields, each set once by the
 * constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final LinearLayout shareImageLayout;

    public final LinearLayout shareTextLayout;

    /**
     * All three parameters share a type, so only their order decides which field each view lands
     * in.
     */
    public ShareOptionsBinding(Object obj, View view, LinearLayout contentLayout, LinearLayout shareImageLayout, LinearLayout shareTextLayout) {
        super(0, view, obj);
        this.contentLayout = contentLayout;
        this.shareImageLayout = shareImageLayout;
        this.shareTextLayout = shareTextLayout;
    }
}
