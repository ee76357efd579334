// Stand-in for the User Messaging Platform's FormError (named consent.FormError by the app's files).
package consent;

/** Why a consent or privacy form could not be shown: an error code (a) and a message (b). */
public final class FormError {
    public static final int INTERNAL_ERROR = 1;
    public static final int INTERNET_ERROR = 2;
    public static final int INVALID_OPERATION = 3;
    public static final int TIME_OUT = 4;

    public final int a;
    public final String b;

    public FormError(int errorCode, String message) {
        this.a = errorCode;
        this.b = message;
    }

    public int getErrorCode() {
        return a;
    }

    public String getMessage() {
        return b;
    }
}
