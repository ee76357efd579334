/*
 * A checked exception carrying only a message; callers must catch or declare it.
 */
package errors;

/** A token refresh failed; the refresher backs off and schedules another try. */
public class TokenRefreshException extends Exception {
    public TokenRefreshException(String message) {
        super(message);
    }
}
