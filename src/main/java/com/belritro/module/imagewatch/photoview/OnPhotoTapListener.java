package com.belritro.module.imagewatch.photoview;

import android.widget.ImageView;

/** Told about a single tap on a {@link PhotoView}'s picture. */
public interface OnPhotoTapListener {
    /**
     * @param view the tapped view
     * @param x    where on the picture, 0..1 of its width
     * @param y    where on the picture, 0..1 of its height
     */
    void onPhotoTap(ImageView view, float x, float y);
}
