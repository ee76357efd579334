/*
 * Outcome interface for an image load. onFailure takes an untyped error and forwards it to
 * onFailed.
 */
package imageloader;

import android.graphics.drawable.Drawable;

/** Told how an image load ended. */
public interface ImageLoadCallback {
    void onSuccess(Drawable drawable);

    /** The load failed; e is the cause, or null when none is known. */
    void onFailed(Exception e);

    /** The load failed with the given error object; an Exception is passed on to onFailed. */
    default void onFailure(Object error) {
        // Only Exceptions pass through. For example, onFailure("timeout") or an Error both reach
        // onFailed with null.
        onFailed(error instanceof Exception ? (Exception) error : null);
    }
}
