package app.auth;

import com.google.android.gms.common.internal.o_2;

import java.util.Arrays;

/**
 * Value type wrapping one token string; two instances are equal exactly when their tokens are
 * equal.
 */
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
        // Token comparison goes through a helper so two null tokens still compare as equal.
        return o_2.a(token, authToken.token);
    }

    @Override
    public final int hashCode() {
        // Hashes the single token field so that hash codes agree with equals.
        return Arrays.hashCode(new Object[]{token});
    }

    @Override
    public final String toString() {
        o_2.a_2 helper = new o_2.a_2(this);
        helper.a(this.token, "token");
        return helper.toString();
    }
}
