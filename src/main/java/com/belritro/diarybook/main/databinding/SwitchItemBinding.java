/*
 * Holds six views of one layout (two ImageViews, a SwitchCompat, two TextViews and a
 * LinearLayout), each stored once by the constructor in a public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {

    public final ImageView arrowImage;

    public final ImageView image;

    public final SwitchCompat switchBtn;

    public final TextView switchDescription;

    public final TextView switchTitle;

    public final LinearLayout titleLayout;

    /**
     * arrowImage and image share a type, as do switchDescription and switchTitle, so swapping
     * either pair compiles but binds each name to the other view.
     */
    public SwitchItemBinding(Object obj, View view, ImageView arrowImage, ImageView image, SwitchCompat switchBtn, TextView switchDescription, TextView switchTitle, LinearLayout titleLayout) {
        super(0, view, obj);
        this.arrowImage = arrowImage;
        this.image = image;
        this.switchBtn = switchBtn;
        this.switchDescription = switchDescription;
        this.switchTitle = switchTitle;
        this.titleLayout = titleLayout;
    }
}
