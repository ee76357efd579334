/*
 * Adapts an ImageLoadCallback to a ResultListener of Drawable: a failed load passes its
 * GlideException to onFailure, and a ready resource is cast to Drawable and passed to onSuccess.
 */
package com.belritro.zandroid.imageglide;

import imageloader.ImageLoadCallback;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import request.ResultListener;

public final class CallbackRequestListener implements ResultListener<Drawable> {
    public final ImageLoadCallback callback;

    public CallbackRequestListener(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLoadFailed(GlideException holder) {
        this.callback.onFailure(holder);
        return false;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // A resource that is not a Drawable throws ClassCastException here, before the callback
        // runs.
        Drawable drawable = (Drawable) resource;
        this.callback.onSuccess(drawable);
    }
}
