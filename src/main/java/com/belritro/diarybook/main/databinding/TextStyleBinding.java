/*
 * Holds fifteen views of one layout in public final fields: five ImageViews, six TextViews, a
 * LinearLayout, a RecyclerView, a ConstraintLayout and a FrameLayout. Each is received once
 * through the constructor and kept unchanged, so callers reach the views directly without lookups.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextStyleBinding extends ViewDataBinding {

    public final ImageView textAlignCenter;

    public final ImageView textAlignLeft;

    public final ImageView textAlignRight;

    public final LinearLayout textColorLayout;

    public final RecyclerView textFontRecyclerView;

    public final ImageView textSizeBigBtn;

    public final TextView textSizeFontSize;

    /**
     * textSizeH1 through textSizeH5 are five TextViews in numeric order, and the constructor must
     * receive them in that same order.
     */
    public final TextView textSizeH1;

    public final TextView textSizeH2;

    public final TextView textSizeH3;

    public final TextView textSizeH4;

    public final TextView textSizeH5;

    public final ConstraintLayout textSizeHLayout;

    public final FrameLayout textSizeSLayout;

    public final ImageView textSizeSmallBtn;

    /**
     * Parameters run in ASCII order of name, so the alignment ImageViews come Center, Left, Right,
     * and the size buttons are split, Big before textSizeFontSize and Small last; all five are
     * ImageViews, so misplacing one still compiles.
     */
    public TextStyleBinding(Object obj, View view, ImageView textAlignCenter, ImageView textAlignLeft, ImageView textAlignRight, LinearLayout textColorLayout, RecyclerView textFontRecyclerView, ImageView textSizeBigBtn, TextView textSizeFontSize, TextView textSizeH1, TextView textSizeH2, TextView textSizeH3, TextView textSizeH4, TextView textSizeH5, ConstraintLayout textSizeHLayout, FrameLayout textSizeSLayout, ImageView textSizeSmallBtn) {
        super(0, view, obj);
        this.textAlignCenter = textAlignCenter;
        this.textAlignLeft = textAlignLeft;
        this.textAlignRight = textAlignRight;
        this.textColorLayout = textColorLayout;
        this.textFontRecyclerView = textFontRecyclerView;
        this.textSizeBigBtn = textSizeBigBtn;
        this.textSizeFontSize = textSizeFontSize;
        this.textSizeH1 = textSizeH1;
        this.textSizeH2 = textSizeH2;
        this.textSizeH3 = textSizeH3;
        this.textSizeH4 = textSizeH4;
        this.textSizeH5 = textSizeH5;
        this.textSizeHLayout = textSizeHLayout;
        this.textSizeSLayout = textSizeSLayout;
        this.textSizeSmallBtn = textSizeSmallBtn;
    }
}
