// Stand-in for the Firebase Realtime Database's component (named realtimedb.DatabaseComponent by the app's files); Firebase is not on Maven Central.
package realtimedb;

import java.util.HashMap;
import java.util.Map;

import dbcore.DbUtilities;

/** Hands out one database per repo (host and namespace). */
public final class DatabaseComponent {
    private final Map<String, RealtimeDatabase> databases = new HashMap<>();

    public synchronized RealtimeDatabase obtainDatabase(DbUtilities.RepoInfo repoInfo) {
        String key = repoInfo.host + "/" + repoInfo.namespace;
        RealtimeDatabase database = databases.get(key);
        if (database == null) {
            database = new RealtimeDatabase(repoInfo);
            databases.put(key, database);
        }
        return database;
    }
}
