/*
 * Binding that exposes a single CardView for the ad content, stored once by the constructor and
 * never reassigned.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;

public abstract class AdContentBinding extends androidx.databinding.ViewDataBinding {
    public final CardView adContentLayout;

    public AdContentBinding(Object obj, View view, CardView cardView) {
        super(0, view, obj);
        this.adContentLayout = cardView;
    }
}
