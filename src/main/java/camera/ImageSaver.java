/*
 * Holds the destination options, an executor and a callback. writeToUri or writeTo copies the
 * temporary file's bytes, onUriReady publishes a MediaStore entry, and notifyFailure passes errors
 * on. Each helper stands alone; none calls another except writeToUri, which uses writeTo.
 */
package camera;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/** Copies a captured temporary file to the requested destination and reports the outcome. */
public final class ImageSaver {
    public final SaveRequest.SaveOptions options;
    /** The executor the success callback is posted on. */
    public final Executor executor;
    public final Callback callback;

    public ImageSaver(SaveRequest.SaveOptions options, Executor executor, Callback callback) {
        this.options = options;
        this.executor = executor;
        this.callback = callback;
    }

    /** Why saving failed. */
    public enum SaveError {
        FILE_IO_FAILED
    }

    /** Hears the outcome of a save. */
    public interface Callback {
        void onImageSaved(Uri uri);

        void onError(SaveError error, String message, Throwable cause);
    }

    /** Copies the file's bytes to the stream; the stream is left open. */
    public static void writeTo(File file, OutputStream outputStream) throws IOException {
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            // The loop stops at -1, end of file: a 2500-byte file is copied as 1024, 1024 and 452
            // bytes.
            while ((read = input.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        }
    }

    /** Copies the file to the content uri; false when the resolver gives no stream for it. */
    public boolean writeToUri(File file, Uri uri) throws IOException {
        // try-with-resources allows a null resource and skips closing it, so the null check inside
        // is reached safely for the return.
        try (OutputStream output = options.resolver.openOutputStream(uri)) {
            if (output == null) {
                return false;
            }
            writeTo(file, output);
            return true;
        }
    }

    /** Clears the pending flag of the new MediaStore entry so other apps can see it. */
    public void onUriReady(Uri uri) {
        // IS_PENDING exists from Android 10 (Q); on older releases nothing is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            options.resolver.update(uri, values, null, null);
        }
    }

    /** Reports the failure to the callback. */
    public void notifyFailure(SaveError error, String message, Exception cause) {
        // Calls the callback directly on the calling thread; executor is not used here.
        callback.onError(error, message, cause);
    }
}
