/*
 * Persists one config snapshot as a JSON file and separately holds a snapshot in memory. File
 * reads and writes are synchronized on the storage object, so a read never overlaps a write made
 * through the same object. The in-memory copy lives in a volatile field and is set on its own,
 * e.g. by StorageWriter after a write has succeeded.
 */
package configstore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/** Stores a config snapshot in a file and keeps the last one written in memory. */
public class ConfigStorage {
    /** Runs the file reads and writes. */
    public final Executor executor;
    private final File file;
    private volatile ConfigSnapshot inMemory;

    public ConfigStorage(Executor executor, File file) {
        this.executor = executor;
        this.file = file;
    }

    /** Writes the snapshot to the file, replacing what was there. */
    public synchronized void write(ConfigSnapshot snapshot) throws IOException, JSONException {
        // The file is truncated and rewritten in full; the in-memory snapshot is not touched here.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(snapshot.toJson().toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The snapshot last written to the file, or null when there is none or it cannot be read. */
    public synchronized ConfigSnapshot read() {
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The file length sizes the buffer, and the loop keeps reading until the buffer is
            // full or the stream ends early.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // If the file shrank after its length was taken, only the bytes actually read are
                // decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return ConfigSnapshot.fromJson(new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Makes the snapshot the one kept in memory. */
    public void setInMemory(ConfigSnapshot snapshot) {
        // Not synchronized: the volatile field is enough for one reference to be seen across
        // threads.
        inMemory = snapshot;
    }

    /** The snapshot kept in memory, or null. */
    public ConfigSnapshot getInMemory() {
        return inMemory;
    }
}
