/*
 * Adapts ImageLoadCallback to the onLoadSuccess and onLoadFailed names. The default methods
 * forward onSuccess and onFailed, so implementers write only the two new methods.
 */
package imagecore;

import android.graphics.drawable.Drawable;

import imageloader.ImageLoadCallback;

/** An image load callback named with onLoadSuccess and onLoadFailed. */
public interface ImageLoadListener extends ImageLoadCallback {
    void onLoadSuccess(Drawable drawable);

    void onLoadFailed(Exception exception);

    @Override
    default void onSuccess(Drawable drawable) {
        onLoadSuccess(drawable);
    }

    @Override
    default void onFailed(Exception e) {
        onLoadFailed(e);
    }
}
