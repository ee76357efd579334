/*
 * Holds the result of saving a processed capture; the outer class only groups Result and cannot be
 * instantiated.
 */
package app.camera;

import android.net.Uri;

/**
 * Saving a processed capture.
 */
public final class SaveRequest {

    private SaveRequest() {
    }

    /** Where the saved image ended up; savedUri is null when it was written to a stream. */
    public static final class Result {
        public final Uri savedUri;

        public Result(Uri savedUri) {
            this.savedUri = savedUri;
        }
    }
}
