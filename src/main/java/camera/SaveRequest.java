/*
 * Groups the types for a save: a mutable options holder and two single-method capture listeners.
 * SaveRequest itself cannot be instantiated.
 */
package camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.File;
import java.io.OutputStream;

/** Where a captured image is saved and who hears about it. */
public final class SaveRequest {
    private SaveRequest() {
    }

    /**
     * The destination: a MediaStore entry (uri, resolver and values together), else an output
     * stream, else a file.
     */
    public static final class SaveOptions {
        /**
         * Public mutable fields with no checks: readers take them as set, so the destination
         * chosen decides which fields must be filled.
         */
        public Uri uri;
        public ContentResolver resolver;
        public ContentValues values;
        public OutputStream outputStream;
        public File file;
    }

    /** Told when a processed (JPEG) image has been captured. */
    public interface OnImageSavedListener {
        void onCapture(CaptureResult result);
    }

    /** Told when a raw image has been captured. */
    public interface OnRawSavedListener {
        void onCapture(CaptureResult result);
    }
}
