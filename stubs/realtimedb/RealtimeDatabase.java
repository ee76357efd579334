// Stand-in for the Firebase Realtime Database's FirebaseDatabase (named realtimedb.RealtimeDatabase by the app's files); Firebase is not on Maven Central.
package realtimedb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import dbcore.DbUtilities;

/**
 * One database, named by its repo info. There is no database server in this build: values are
 * kept in memory under their paths, and every write completes successfully.
 */
public final class RealtimeDatabase {
    public final DbUtilities.RepoInfo repoInfo;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private boolean initialized;

    public RealtimeDatabase(DbUtilities.RepoInfo repoInfo) {
        this.repoInfo = repoInfo;
    }

    /** Readies the database for use; calling it again does nothing. */
    public synchronized void initialize() {
        initialized = true;
    }

    public Reference getRootReference() {
        return new Reference(this, "");
    }

    /** The value stored at path ("a/b/c"), or null. */
    public synchronized Object getValue(String path) {
        return values.get(path);
    }

    private synchronized void put(String path, Object value) {
        if (!initialized) {
            initialize();
        }
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** A location in the database. */
    public static final class Reference {
        private final RealtimeDatabase database;
        public final String path;

        Reference(RealtimeDatabase database, String path) {
            this.database = database;
            this.path = path;
        }

        /** The child location named name. */
        public Reference child(String name) {
            // Names are not checked here; Firebase's child throws DatabaseException for names
            // holding '.', '#', '$', '[' or ']'.
            return new Reference(database, path.isEmpty() ? name : path + "/" + name);
        }

        /** Stores value here (null removes it). */
        public Task<Object> setValue(Object value) {
            database.put(path, value);
            // The task is already complete here; Firebase completes the setValue task only when
            // the server acknowledges the write.
            return Tasks.forResult(null);
        }
    }
}
