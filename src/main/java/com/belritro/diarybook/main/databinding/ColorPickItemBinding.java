/*
 * Holds two views of one layout, an ImageView and a CircleColorView, set once by the constructor
 * into public final fields.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.widget.CircleColorView;

public abstract class ColorPickItemBinding extends ViewDataBinding {

    public final ImageView checkedImage;

    public final CircleColorView circleColorView;

    /**
     * Neither argument is checked, so a null view leaves its field null for the binding's
     * lifetime.
     */
    public ColorPickItemBinding(Object obj, View view, ImageView checkedImage, CircleColorView circleColorView) {
        super(0, view, obj);
        this.checkedImage = checkedImage;
        this.circleColorView = circleColorView;
    }
}
