// Stand-in for Firebase's com.google.firebase.FirebaseApp (named cloud.CloudApp by the app's files); Firebase is not part of this build.
package cloud;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.evlezo.AppContext;

/**
 * The default Firebase app: its options come from the string resources Firebase's build plugin
 * writes (firebase_database_url, project_id, google_app_id). The database component is registered
 * with the app; getComponent gives null for any other type unless one was registered.
 */
public final class CloudApp {
    /**
     * Set once by getDefault and reused afterwards; the synchronized method guards its creation.
     */
    private static CloudApp defaultApp;

    public final Options options;
    /**
     * Keyed by exact class, so a lookup by a supertype finds nothing. The concurrent map rejects
     * null components.
     */
    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();
    /**
     * Volatile, so a delete on one thread is seen by getComponent on another.
     */
    private volatile boolean deleted;

    /**
     * The database component is present from creation, so getComponent finds it without a separate
     * registration.
     */
    private CloudApp(Options options) {
        this.options = options;
        // The database library registers its component with the app, as Firebase's registrar does.
        components.put(realtimedb.DatabaseComponent.class, new realtimedb.DatabaseComponent());
    }

    /** The default app, built from the application's resources on first use. */
    public static synchronized CloudApp getDefault() {
        if (defaultApp == null) {
            // While AppContext.context is still null, every option value comes out null.
            defaultApp = new CloudApp(Options.fromResources(AppContext.context));
        }
        return defaultApp;
    }

    public Options getOptions() {
        return options;
    }

    /** Throws once the app has been deleted. */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /**
     * Only sets the flag. Registered components stay in the map and registering still works, but
     * getComponent throws from then on.
     */
    public void delete() {
        deleted = true;
    }

    /**
     * Replaces any component already registered for the type.
     */
    public <T> void registerComponent(Class<T> type, T component) {
        components.put(type, component);
    }

    /** The registered component of the type, or null. */
    public <T> T getComponent(Class<T> type) {
        ensureActive();
        // A type with nothing registered gives null, because casting null succeeds.
        return type.cast(components.get(type));
    }

    /** Where the app's backend lives; values are null when not configured. */
    public static final class Options {
        public final String applicationId;
        public final String projectId;
        public final String databaseUrl;

        public Options(String applicationId, String projectId, String databaseUrl) {
            this.applicationId = applicationId;
            this.projectId = projectId;
            this.databaseUrl = databaseUrl;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getDatabaseUrl() {
            return databaseUrl;
        }

        static Options fromResources(Context context) {
            // The argument order follows the constructor: application id, project id, database
            // URL.
            return new Options(read(context, "google_app_id"), read(context, "project_id"),
                    read(context, "firebase_database_url"));
        }

        private static String read(Context context, String name) {
            if (context == null) {
                return null;
            }
            Resources resources = context.getResources();
            // getIdentifier gives 0 when the package has no string of that name.
            int id = resources.getIdentifier(name, "string", context.getPackageName());
            if (id == 0) {
                return null;
            }
            String value = resources.getString(id);
            // An empty string resource counts as not configured.
            return TextUtils.isEmpty(value) ? null : value;
        }
    }
}
