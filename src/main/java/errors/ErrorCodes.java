/*
 * Turns an error code written as text into its integer. parse first tries the text as a plain
 * integer, then as a known code name. It gives null for anything else, so callers can tell an
 * unknown code from NO_ERROR, which is 0.
 */
package errors;

/** Reads split install error codes as written in the error configuration XML. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /**
     * A number ("-2") is read as it is; a code name ("MODULE_UNAVAILABLE", with or without an
     * "ERROR_" prefix) gives its number. Anything else gives null.
     */
    public static Integer parse(String value) {
        if (value == null) {
            return null;
        }
        // Surrounding spaces are dropped first, so " -2 " reads as -2.
        String text = value.trim();
        try {
            // Any integer is accepted as it is, even one with no name below; for example "7" gives
            // 7.
            return Integer.valueOf(text);
        } catch (NumberFormatException ignored) {
            // not a number: try the code names below
        }
        // Only one prefix is removed, and names are case-sensitive: "ERROR_NETWORK_ERROR" gives
        // -6, but "network_error" gives null.
        if (text.startsWith("ERROR_")) {
            text = text.substring("ERROR_".length());
        }
        switch (text) {
            case "NO_ERROR": return 0;
            case "ACTIVE_SESSIONS_LIMIT_EXCEEDED": return -1;
            case "MODULE_UNAVAILABLE": return -2;
            case "INVALID_REQUEST": return -3;
            case "SESSION_NOT_FOUND": return -4;
            case "API_NOT_AVAILABLE": return -5;
            case "NETWORK_ERROR": return -6;
            case "ACCESS_DENIED": return -7;
            case "INCOMPATIBLE_WITH_EXISTING_SESSION": return -8;
            case "SERVICE_DIED": return -9;
            case "INSUFFICIENT_STORAGE": return -10;
            case "SPLITCOMPAT_VERIFICATION_ERROR": return -11;
            case "SPLITCOMPAT_EMULATION_ERROR": return -12;
            case "SPLITCOMPAT_COPY_ERROR": return -13;
            case "PLAY_STORE_NOT_FOUND": return -14;
            case "APP_NOT_OWNED": return -15;
            case "INTERNAL_ERROR": return -100;
            default: return null;
        }
    }
}
