/*
 * Binding for the quote header. It holds a background image and a mask view, the quote as a
 * TextView and as an EditText, a SwitchCompat with its status text and container for the custom
 * top image, and a ConstraintLayout.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class QuoteHomeBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout homeTopImageCustomLayout;
    public final SwitchCompat homeTopImageCustomStatusSwitch;
    public final TextView homeTopImageCustomStatusText;
    public final ImageView quoteBgImage;
    /**
     * Typed as a plain View, so any widget kind fits, and only View methods are available without
     * a cast.
     */
    public final View quoteBgMask;
    public final TextView quoteContentText;
    public final EditText quoteEditText;
    public final ConstraintLayout topQuoteLayout;

    /**
     * Eight views are assigned by position; homeTopImageCustomStatusText and quoteContentText are
     * both TextViews, so swapping those two still compiles.
     */
    public QuoteHomeBinding(Object obj, View view, LinearLayout homeTopImageCustomLayout, SwitchCompat homeTopImageCustomStatusSwitch, TextView homeTopImageCustomStatusText, ImageView quoteBgImage, View quoteBgMask, TextView quoteContentText, EditText quoteEditText, ConstraintLayout topQuoteLayout) {
        super(0, view, obj);
        this.homeTopImageCustomLayout = homeTopImageCustomLayout;
        this.homeTopImageCustomStatusSwitch = homeTopImageCustomStatusSwitch;
        this.homeTopImageCustomStatusText = homeTopImageCustomStatusText;
        this.quoteBgImage = quoteBgImage;
        this.quoteBgMask = quoteBgMask;
        this.quoteContentText = quoteContentText;
        this.quoteEditText = quoteEditText;
        this.topQuoteLayout = topQuoteLayout;
    }
}
