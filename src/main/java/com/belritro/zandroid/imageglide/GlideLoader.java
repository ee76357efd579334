/*
 * Loads an image URL into an ImageView through Glide. The request is bound to the given context,
 * optional placeholders and a listener wrapping the callback are added, and the request is then
 * handed to the view. Each option is applied only when it is set.
 */
package com.belritro.zandroid.imageglide;

import imageloader.ImageLoadCallback;
import imageloader.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

@Keep
public class GlideLoader implements ImageLoader {

    /**
     * 加载图片，可配置占位图片和加载回调
     */
    @Override
    public void loadImage(Context context, String url, int placeholderRes,
                          Drawable placeholderDrawable, ImageLoadCallback callback, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        // 0 stands for no resource id; when both placeholders are given, the drawable is applied
        // after the resource id.
        if (placeholderRes != 0) {
            // Each option call returns the builder, which is kept for the next step.
            requestBuilder = requestBuilder.placeholder(placeholderRes);
        }
        if (placeholderDrawable != null) {
            requestBuilder = requestBuilder.placeholder(placeholderDrawable);
        }
        if (callback != null) {
            requestBuilder = requestBuilder.listener(new GlideRequestListener(callback));
        }
        // into starts the load, so every option has to be set before this call.
        requestBuilder.into(imageView);
    }
}
