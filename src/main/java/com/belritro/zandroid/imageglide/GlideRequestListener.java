/*
 * Adapts Glide's RequestListener to ImageLoadCallback: Glide calls one of the two methods when a
 * request ends, and each forwards to the matching callback method.
 */
package com.belritro.zandroid.imageglide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import imageloader.ImageLoadCallback;

/**
 * Reports Glide load results to an ImageLoadCallback. It returns false in both cases, so Glide
 * still shows the result (or the error placeholder) itself.
 */
public final class GlideRequestListener implements RequestListener<Drawable> {
    /**
     * Public and final, so the callback is fixed for the listener's whole life.
     */
    public final ImageLoadCallback callback;

    public GlideRequestListener(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        callback.onFailure(e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        callback.onSuccess(resource);
        // The callback runs before Glide sets the drawable on the target, because Glide does that
        // only after this method returns false.
        return false;
    }
}
