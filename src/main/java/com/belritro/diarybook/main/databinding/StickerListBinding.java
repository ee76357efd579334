/*
 * Holds a CardView and a RecyclerView of one layout, each stored once by the constructor in a
 * public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickerListBinding extends ViewDataBinding {

    public final CardView addStickerBtn;

    public final RecyclerView stickerRecyclerView;

    /**
     * The two parameters differ in type, so the compiler rejects them swapped.
     */
    public StickerListBinding(Object obj, View view, CardView addStickerBtn, RecyclerView stickerRecyclerView) {
        super(0, view, obj);
        this.addStickerBtn = addStickerBtn;
        this.stickerRecyclerView = stickerRecyclerView;
    }
}
