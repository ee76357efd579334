package configstore;

import org.json.JSONException;

import java.io.File;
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
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(snapshot.toJson().toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Makes the snapshot the one kept in memory. */
    public void setInMemory(ConfigSnapshot snapshot) {
        inMemory = snapshot;
    }

    /** The snapshot kept in memory, or null. */
    public ConfigSnapshot getInMemory() {
        return inMemory;
    }
}
