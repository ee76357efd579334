// Stand-in for the Firebase Realtime Database's DatabaseException (named realtimedb.DatabaseSetupException by the app's files); Firebase is not on Maven Central.
package realtimedb;

/** The database could not be set up (no usable URL, or a URL with a path). */
public class DatabaseSetupException extends RuntimeException {
    public DatabaseSetupException(String message) {
        super(message);
    }
}
