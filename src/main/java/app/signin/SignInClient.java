/*
 * A thin wrapper over a GoogleSignInClient created once from the given context and options. Both
 * methods forward to that client unchanged. The Task from signOut lets callers act once sign-out
 * completes.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in for the given options: the intent that starts the sign-in screen, and signing
 * out.
 */
public final class SignInClient {

    private final GoogleSignInClient client;

    public SignInClient(Context context, GoogleSignInOptions options) {
        this.client = GoogleSignIn.getClient(context, options);
    }

    public Intent getSignInIntent() {
        return client.getSignInIntent();
    }

    public Task<Void> signOut() {
        return client.signOut();
    }
}
