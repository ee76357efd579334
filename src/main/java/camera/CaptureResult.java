/*
 * Immutable holder of one uri, which may be null.
 */
package camera;

import android.net.Uri;

/** Outcome of a capture that was saved: where the image went (null when written to a stream). */
public final class CaptureResult {
    public final Uri savedUri;

    public CaptureResult(Uri savedUri) {
        this.savedUri = savedUri;
    }
}
