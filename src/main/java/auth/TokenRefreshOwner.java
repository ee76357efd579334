package auth;

/** Owns the token refresher that reschedules itself after a failed refresh. */
public class TokenRefreshOwner {
    /** The tokens.TokenRefresher driving the refresh schedule. */
    public Object refresher;
}
