/*
 * Holds four views of one layout, three ImageViews and a plain View, stored once by the
 * constructor in public final fields.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePickItemBinding extends ViewDataBinding {

    public final ImageView imageAddBtn;

    public final ImageView imageDeleteBtn;

    public final ImageView imageView;

    public final View imageViewSelected;

    /**
     * The three ImageView parameters are positional; passing them in another order compiles but
     * misnames them.
     */
    public ImagePickItemBinding(Object obj, View view, ImageView imageAddBtn, ImageView imageDeleteBtn, ImageView imageView, View imageViewSelected) {
        super(0, view, obj);
        this.imageAddBtn = imageAddBtn;
        this.imageDeleteBtn = imageDeleteBtn;
        this.imageView = imageView;
        this.imageViewSelected = imageViewSelected;
    }
}
