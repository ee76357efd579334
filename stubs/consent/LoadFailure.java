// Stand-in for the User Messaging Platform's FormError as seen by a load-failure listener (named consent.LoadFailure by the app's files).
package consent;

/** Why a consent form failed to load: an error code and a message. */
public final class LoadFailure {
    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
