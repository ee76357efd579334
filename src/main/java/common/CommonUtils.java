/*
 * Small I/O helpers: one reads a whole stream into a UTF-8 string, the other closes a resource and
 * logs a close failure instead of throwing it.
 */
package common;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stream helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Reads the rest of the stream as UTF-8 text; the stream stays open. */
    public static String streamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads 8192 bytes at a time; the output grows as needed, so the whole rest of the stream
        // ends up in memory.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding runs once on all the bytes, so a multi-byte character split across two reads is
        // still decoded whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Closes closeable (null is fine); a failure is logged with message instead of thrown. */
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("CommonUtils", message, e);
        }
    }
}
