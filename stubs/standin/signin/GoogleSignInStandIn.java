// Stands in for Google's sign-in screen (SignInHubActivity over Google Play services), which cannot run here: it hands back a signed-in account, or a failure.
package standin.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.Set;

/**
 * What the sign-in screen returns to the activity that started it for a result, as the
 * sign-in library reads it (GoogleSignIn.getSignedInAccountFromIntent): the account and a status.
 * A successful sign-in also stores the account as the device's signed-in account (what
 * GoogleSignIn.getLastSignedInAccount reads), as the real screen does.
 */
public final class GoogleSignInStandIn {

    /** The Drive scope for files in the app's own data folder. */
    public static final String DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";

    private GoogleSignInStandIn() {
    }

    /**
     * Signs the account in with the Drive app data scope granted, and returns the sign-in
     * screen's result data.
     */
    public static Intent signIn(Context context, String email, String displayName) {
        Set<Scope> scopes = new HashSet<>();
        scopes.add(new Scope(DRIVE_APPDATA));
        scopes.add(new Scope("email"));
        scopes.add(new Scope("profile"));
        // Unlike the real screen, no account is chosen and no network call is made: the id comes
        // from the email's hash, so the same email always gives the same id.
        String id = Integer.toString(Math.abs(email.hashCode()));
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, "id-token-" + id, email, displayName,
                displayName, null, null, Long.MAX_VALUE / 1000, id, scopes);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestScopes(new Scope(DRIVE_APPDATA))
                .build();
        // The sign-in library's account holder: it stores the account and keeps it as the current one.
        zbn.zbc(context).zbe(options, account);
        return new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /**
     * The sign-in failed (statusCode, e.g. GoogleSignInStatusCodes.SIGN_IN_FAILED): no account
     * is stored and the result data carries the failure status only.
     */
    public static Intent fail(int statusCode) {
        return new Intent().putExtra("googleSignInStatus",
                new Status(statusCode, GoogleSignInStatusCodes.getStatusCodeString(statusCode)));
    }

    /** Signs the device's account out (clears the stored sign-in). */
    public static void signOut(Context context) {
        zbn.zbc(context).zbd();
    }
}
