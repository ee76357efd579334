// Stand-in for uCrop's (PictureSelector fork) com.yalantis.ucrop.UCropImageEngine (the fork is not on Maven Central).
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Loads images for the crop screen. */
public interface UCropImageEngine {
    /** Shows the image at the url in the view. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Decodes the image at the uri, at most maxWidth × maxHeight, and hands the bitmap (or null) to the callback. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    /** Receives a loaded value. */
    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
