/*
 * Saves an error into a Bundle and reads it back: toBundle writes both fields under the keys "0"
 * and "1", and the Bundle constructor reads the same keys.
 */
package playback;

import android.os.Bundle;

import player.Bundleable;

/** A playback failure: an error code and a message (which may be null). */
public final class PlaybackError implements Bundleable {
    /**
     * These keys must match between toBundle and the Bundle constructor, or a saved error comes
     * back with default values.
     */
    private static final String KEY_ERROR_CODE = "0";
    private static final String KEY_MESSAGE = "1";
    /** The code of an error whose cause is not known. */
    public static final int ERROR_CODE_UNSPECIFIED = 1000;

    public final int errorCode;
    public final String message;

    /** Rebuilds an error from a bundle written by toBundle. */
    public PlaybackError(Bundle bundle) {
        // A bundle without a code gives ERROR_CODE_UNSPECIFIED (1000); a bundle without a message
        // gives null.
        this(bundle.getInt(KEY_ERROR_CODE, ERROR_CODE_UNSPECIFIED), bundle.getString(KEY_MESSAGE));
    }

    public PlaybackError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        bundle.putString(KEY_MESSAGE, message);
        return bundle;
    }
}
