/*
 * Wraps a fixed copy of options and builds the Option that matches a Camera2 CaptureRequest key.
 */
package camerainterop;

import android.hardware.camera2.CaptureRequest;

import cameracore.ImmutableOptions;

/** Options that set Camera2 capture request keys. */
public final class CaptureOptions extends ImmutableOptions {
    private static final String PREFIX = "camera2.captureRequest.option.";

    public CaptureOptions(ImmutableOptions options) {
        super(options);
    }

    /** The option that carries the value of the given capture request key. */
    public static <T> Option<T> optionFor(CaptureRequest.Key<T> key) {
        // The id is PREFIX plus the key name, so two calls for the same key give equal options;
        // the key is kept as the token.
        return new Option<>(PREFIX + key.getName(), key);
    }
}
