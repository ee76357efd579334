/*
 * Handles Google sign-in for the Drive app-data backup and turns a signed-in account into a Drive
 * client. The constructor builds the sign-in options once. hasDriveScope and signIn read the
 * account saved in SignInStorage and check whether it was granted the app-data scope. signIn
 * either starts the interactive sign-in on the activity, or, when a scoped account is already
 * saved, reports the profile and a ready Drive service through the callback. The callback must be
 * set before signIn for those reports to arrive.
 */
package app.drivebackup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.signin.SignInClient;
import app.signinstate.SignInStorage;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.auth.FirebaseAuth;
import com.belritro.zandroid.basemodule.BaseActivity;
import app.evlezo.AppContext;

import java.util.Collections;
import java.util.HashSet;

public final class GoogleLoginManager {

    public final BaseActivity activity;
    public FirebaseAuth auth;
    public Context context;

    public SignInClient signInClient;

    /**
     * Receiver of sign-in results; when it is null, signIn still runs but reports nothing.
     */
    public SignInCallback callback;

    public interface SignInCallback{
        void onSignInNeeded();
        void onDriveReady(Drive drive);
        void onSignOut();
        void onAccountInfo(String photo, String email, String name);
    }

    public GoogleLoginManager(BaseActivity activity) {
        this.activity = activity;
        context = this.activity.getBaseContext();

        // The ID token's client id is looked up by resource name at runtime. If the
        // default_web_client_id string is missing, getIdentifier returns 0 and getString throws.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(AppContext.getApp().getResources()
                        .getIdentifier("default_web_client_id", "string", AppContext.getApp().getPackageName())))
                .requestEmail()
                .requestId()
                .requestProfile()
                .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                .build();

        signInClient = new SignInClient(context,gso);
    }

    public final boolean hasDriveScope(){
        SignInStorage account = SignInStorage.getInstance(context);
        GoogleSignInAccount googleSignInAccount;
        // The saved account is read under the storage instance's lock, and the reference taken is
        // then used outside it.
        synchronized (account) {
            googleSignInAccount = account.savedAccount;
        }
        if(googleSignInAccount != null){
            HashSet<Scope> grantedScopes = new HashSet<Scope>(googleSignInAccount.getGrantedScopes());
            for (Scope s : grantedScopes) {
                if (DriveScopes.DRIVE_APPDATA.equals(s.getScopeUri())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false only when no request is asked for and the saved account lacks the app-data
     * scope. Starting the sign-in screen returns true before any result is known.
     */
    public final boolean signIn(boolean needRequest){
        auth = FirebaseAuth.getInstance();
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        SignInStorage account = SignInStorage.getInstance(context);
        GoogleSignInAccount googleSignInAccount;
        synchronized (account) {
            googleSignInAccount = account.savedAccount;
        }
        boolean hasScope = false;
        if(googleSignInAccount != null){
            HashSet<Scope> grantedScopes = new HashSet<Scope>(googleSignInAccount.getGrantedScopes());
            for (Scope s : grantedScopes) {
                if (DriveScopes.DRIVE_APPDATA.equals(s.getScopeUri())) {
                    hasScope = true;
                    break;
                }
            }
        }
        if(needRequest){
            Intent signInIntent = signInClient.getSignInIntent();
            if(activity != null){
                // The activity receives the sign-in result under request code 4096 and has to
                // handle it itself.
                activity.startActivityForResult(signInIntent, 4096);
            }
        }else {
            if(hasScope){
                // hasScope can only be true with a non-null saved account, so these reads never
                // touch a null account.
                String email = googleSignInAccount.getEmail();
                Uri uri = googleSignInAccount.getPhotoUrl();
                // The photo falls back to an empty string when the account has no photo URL.
                String photo = "";
                if(uri != null){
                    photo = uri.toString();
                }
                String userName = googleSignInAccount.getDisplayName();
                if(callback != null){
                    // Account info is reported before the Drive service is built and handed over.
                    callback.onAccountInfo(photo,email,userName);
                }
                Drive googleDriveService = login.GoogleLoginManager.buildDriveService(
                        context, googleSignInAccount.getAccount());
                if(callback != null){
                    callback.onDriveReady(googleDriveService);
                }

            }else {
                return false;
            }
        }
        return true;
    }
}
