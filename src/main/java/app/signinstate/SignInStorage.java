/*
 * A process-wide singleton whose savedAccount is refreshed from the sign-in Storage on every
 * getInstance call. The class lock guards both creation and the refresh. The field is also written
 * under the instance's own lock, so readers synchronizing on the instance see a whole update.
 */
package app.signinstate;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * The Google account this device last signed in with. getInstance reads it again from the
 * sign-in store, so savedAccount is current right after the call (null when signed out).
 */
public final class SignInStorage {

    private static SignInStorage instance;

    public GoogleSignInAccount savedAccount;

    private SignInStorage() {
    }

    public static synchronized SignInStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStorage();
        }
        GoogleSignInAccount account = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
        synchronized (instance) {
            instance.savedAccount = account;
        }
        return instance;
    }
}
