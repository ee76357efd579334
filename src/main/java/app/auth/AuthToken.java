/*
 * Holds one token string as an immutable value whose equality, hash and printed form all depend on
 * that string alone; a null token is allowed, and two null-token instances compare equal.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {
    public final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken) obj;
        return Objects.equal(token, authToken.token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{token});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        // The printed form includes the raw token value.
        helper.add("token", this.token);
        return helper.toString();
    }
}
