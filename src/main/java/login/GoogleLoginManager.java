/*
 * Keeps the app's single Google sign-in setup for Drive backups and turns the last signed-in
 * account into a Drive client. getInstance creates it once. login then checks the account and the
 * app data scope, reports the profile and then the built service to the callback, and stores the
 * service for getDriveService. signOut clears that service and asks Firebase and the Google client
 * to sign out. Background sign-in work goes through the single-threaded TaskRunner.
 */
package login;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Google account used for Drive backups: one per app. login reads the signed-in account and
 * builds its Drive service (app data folder only); the callback hears the account, the Drive
 * service and failures.
 */
public final class GoogleLoginManager {
    /**
     * Held statically and created lazily by getInstance. It is never reset, so the context given
     * on the first call decides the one used for the rest of the process.
     */
    private static GoogleLoginManager instance;

    /** System property naming the root URL of the Drive server to use instead of Google's. */
    public static final String DRIVE_ROOT_URL_PROPERTY = "diary.drive.rootUrl";

    public final Context context;
    /** The Google sign-in client; its sign-in intent asks for the Drive app data scope. */
    public final GoogleSignInClient driveSignInClient;
    /** The same client as driveSignInClient. */
    public final GoogleSignInClient signInClient;
    /** Firebase sign-in of the account; null until first signed out or set by a caller. */
    public FirebaseAuth firebaseAuth;
    /** Hears the outcome of login; may be null. */
    public Callback callback;
    /** Runs sign-in work (such as token exchanges) in the background as tasks. */
    public final TaskRunner executor = new TaskRunner();
    private Drive driveService;

    private GoogleLoginManager(Context context) {
        // Keeping the application context lets the singleton live on without holding the activity
        // that first asked for it. The fallback covers a context whose getApplicationContext
        // returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The Drive app data scope is requested here and checked again in isSignedIn and login. An
        // account that signed in without granting it therefore counts as not signed in.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                .build();
        driveSignInClient = GoogleSignIn.getClient(this.context, options);
        signInClient = driveSignInClient;
    }

    /**
     * Synchronized so two threads calling at once still build only one instance.
     */
    public static synchronized GoogleLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleLoginManager(context);
        }
        return instance;
    }

    /** Whether an account is signed in with the Drive app data scope granted. */
    public boolean isSignedIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account != null
                && GoogleSignIn.hasPermissions(account, new Scope(DriveScopes.DRIVE_APPDATA));
    }

    /** Same as isSignedIn. */
    public boolean isLoggedIn() {
        return isSignedIn();
    }

    /** Whether login has built the Drive service. */
    public boolean isDriveReady() {
        return driveService != null;
    }

    /** The Drive service built by the last login, or null. */
    public Drive getDriveService() {
        return driveService;
    }

    /**
     * Loads the signed-in account: the callback gets its photo, name and email, then the Drive
     * service. Without a signed-in account the callback is told the login was cancelled, or, when
     * reportMissing is set, that it failed.
     */
    public void login(boolean reportMissing) {
        // Reads the locally cached account and shows no sign-in prompt, so the callback runs on
        // the caller's thread before login returns.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !GoogleSignIn.hasPermissions(account, new Scope(DriveScopes.DRIVE_APPDATA))) {
            // Cleared so that isDriveReady and getDriveService stop returning a service for an
            // account that is gone or has lost the scope.
            driveService = null;
            if (callback != null) {
                if (reportMissing) {
                    callback.onLoginFailed();
                } else {
                    callback.onCancel();
                }
            }
            return;
        }
        // A missing profile photo becomes a null photoUrl. The name and email are passed on as the
        // account gives them, null included.
        Uri photo = account.getPhotoUrl();
        if (callback != null) {
            callback.onAccountLoaded(photo == null ? null : photo.toString(), account.getDisplayName(),
                    account.getEmail());
        }
        // The profile is reported before the service is built, so a successful login always calls
        // onAccountLoaded first and onDriveReady second.
        driveService = buildDriveService(context, account.getAccount());
        if (callback != null) {
            callback.onDriveReady(driveService);
        }
    }

    /**
     * The Drive service (app data scope) of a signed-in account. A Drive server other than
     * Google's is named by the DRIVE_ROOT_URL_PROPERTY setting; the account's Google token is not
     * sent to it.
     */
    public static Drive buildDriveService(Context context, android.accounts.Account account) {
        // The property is read on every call. Setting or clearing it affects the next service
        // built, not one already returned.
        String rootUrl = System.getProperty(DRIVE_ROOT_URL_PROPERTY);
        if (rootUrl != null && !rootUrl.isEmpty()) {
            // A null request initializer means requests to this server carry no credential.
            return new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null)
                    .setApplicationName("Diary")
                    .setRootUrl(rootUrl)
                    .build();
        }
        // For Google's server, the credential adds the selected account's OAuth token for the app
        // data scope to each request.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE_APPDATA));
        credential.setSelectedAccount(account);
        return new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                .setApplicationName("Diary")
                .build();
    }

    /**
     * Signs out of Firebase and of the Google client and drops the Drive service; with
     * revokeAccess the app's Drive permission is revoked too. Returns true once sign-out has been
     * requested.
     */
    public boolean signOut(boolean revokeAccess) {
        // Replaces any firebaseAuth a caller set with the default instance.
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.f();
        // signOut and revokeAccess return tasks that are not waited on, so both go on running
        // after this method returns.
        driveSignInClient.signOut();
        if (revokeAccess) {
            driveSignInClient.revokeAccess();
        }
        // Dropped at once, without waiting for those tasks, so isDriveReady is false as soon as
        // signOut returns.
        driveService = null;
        return true;
    }

    /** Signs out and revokes the app's Drive access. */
    public void logout() {
        signOut(true);
    }

    /** Hears the outcome of login. */
    public interface Callback {
        void onAccountLoaded(String photoUrl, String name, String email);

        void onDriveReady(Drive driveService);

        void onError();

        void onCancel();

        /** The sign-in failed; same as onError. */
        default void onLoginFailed() {
            // Implementations that do not override this get onError for the reportMissing case of
            // login.
            onError();
        }
    }

    /** The callback type screens implement; the same as Callback. */
    public interface LoginCallback extends Callback {
    }

    /** Runs callables on one background thread and hands back their results as tasks. */
    public static final class TaskRunner {
        /**
         * A single thread means submitted callables run one at a time, in the order they were
         * submitted.
         */
        private final ExecutorService service = Executors.newSingleThreadExecutor();

        public <T> Task<T> execute(Callable<T> callable) {
            // Tasks.call completes the returned task with the callable's result, or fails it with
            // the exception the callable threw.
            return Tasks.call(service, callable);
        }
    }
}
