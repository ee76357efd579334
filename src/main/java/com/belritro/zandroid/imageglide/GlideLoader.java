package com.belritro.zandroid.imageglide;

import imageloader.ImageLoadCallback;
import imageloader.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;

/**
 * Kept from shrinking so the loader can still be found by its class name.
 */
@Keep
public class GlideLoader implements ImageLoader {

    /**
     * 加载图片，可配置占位图片和加载回调
     */
    @Override
    public void loadImage(Context context, String url, int placeholderRes,
                          Drawable placeholderDrawable, ImageLoadCallback callback, ImageView imageView) {
        // The request is built for the given URL, then each option is applied only when supplied;
        // 0 and null mean no placeholder or callback.
        l_2 requestBuilder = b_2.c(context).b(context).l(url);
        if (placeholderRes != 0) {
            // The casts are needed because these option calls return a wider request type.
            requestBuilder = (l_2) requestBuilder.i(placeholderRes);
        }
        if (placeholderDrawable != null) {
            requestBuilder = (l_2) requestBuilder.j(placeholderDrawable);
        }
        if (callback != null) {
            requestBuilder = requestBuilder.A(new CallbackRequestListener(callback));
        }
        // Starts the load into imageView; this must stay last so every option is set first.
        requestBuilder.y(imageView);
    }
}
