/*
 * Routes many unrelated callback interfaces to the object held in target, casting it to whatever
 * type each callback expects. Only onResult, invoke and onSuccess read kind to pick a branch.
 * Every other method ignores kind and casts target to one fixed type. The callbacks cover counting
 * arriving images, moving a processing session from state 2 to 3 and replaying its pending work,
 * binding a 3A result waiter, template pick results, diary editor toolbar actions,
 * credential-fetch failures, player listener notifications and building a Drive client after
 * Google sign-in.
 */
package app.camera;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.ResultReceiver;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity;
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity;
import com.belritro.zandroid.mvvmframe.MVVMActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.drivebackup.GoogleLoginManager;
import app.evlezo.AppContext;
import core.CaptureRequestConfig;
import cameracore.DeferrableSurface;
import core.ImageSource;
import core.SessionProcessorSurface;
import core.SessionSetup;
import coroutines.CoroutineLauncher;
import credentials.RetryPolicy;
import app.core.EnumNames;
import events.ListenerRegistry;
import androidx.arch.core.util.Function;
import futures.CallbackHub;
import app.lifecycle3.IntentExtras;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch.PlaybackListener;
import media.MediaHandler;
import diary.model.DiaryTemplate;
import playback.PlaybackLoop;
import app.timeline.SettingsController;
import app.timeline.VideoCaptureSession;
import player.Player;
import player.PlayerInfo;
import registration.Registrar;
import registration.RegistrationHandler;
import app.intent.ResultData;
import androidx.activity.result.ActivityResultCallback;
import session.Camera3AController;
import session.CaptureSessionHandle;
import session.ProcessingSession;
import session.SessionRepository;
import session.SurfaceProcessor;
import session.SurfaceRegistration;
import app.stats.EventTracker;
import tasks.TaskQueue;
import app.diary.template.DiaryTemplateViewModel;
import app.diary.template.RequestTemplateDataCoroutine;

public final class CallbackAdapter implements ImageSource.AvailabilityListener, CallbackHub.Resolver, Function, OnFailureListener, ListenerRegistry.Event, PlaybackLoop.UpdateListener, MediaHandler.Callback, OnSuccessListener, TaskQueue.Listener, Toolbar.OnMenuItemClickListener, ActivityResultCallback {

    /**
     * Each method casts this to its own type, so the object passed in must match the callback the
     * adapter is registered under, or a ClassCastException follows.
     */
    public final Object target;
    // Selects which of the implemented callbacks this instance serves.
    public final int kind;

    /**
     * In the shown switches, kind 0 is read by onResult, 4 and 6 by invoke, and 9 by onSuccess.
     * Any other value takes the default branch of whichever of those methods is called.
     */
    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Handling runs while the handler's lock is held, so it is serialized with other code that
     * synchronizes on the same lock.
     */
    private final void dispatchResult(ImageSource imageSource) {
        ImageReaderHandler handler = (ImageReaderHandler) this.target;
        synchronized (handler.lock) {
            handler.handleImage(imageSource);
        }
    }

    @Override
    public void onResult(ImageSource imageSource) {
        switch (this.kind) {
            case 0:
                CountingImageReader reader = (CountingImageReader) this.target;
                // Only the counter update is under the lock. processImage runs after the lock is
                // released, so a reader of imageCount can see the new count before the image has
                // been processed.
                synchronized (reader.lock) {
                    reader.imageCount++;
                }
                reader.processImage(imageSource);
                break;
            default:
                dispatchResult(imageSource);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Requires state 2 and collects every surface from surfaceSource as a
        // SessionProcessorSurface. It then builds a SurfaceRegistration from them and the
        // processor, prepares the capture session and sets state 3. Failed conditions go to
        // AppContext.checkState with a message naming the state. It returns null because the input
        // is Void.
        ProcessingSession session = (ProcessingSession) this.target;
        Void ignored = (Void) obj;
        SurfaceProcessor processor = session.sessionProcessor;
        int state = session.state;
        AppContext.checkState(state == 2, "Invalid state state:".concat(EnumNames.stateName(state)));
        List<DeferrableSurface> surfaces = session.surfaceSource.getSurfaces();
        ArrayList arrayList = new ArrayList();
        for (DeferrableSurface deferrableSurface : surfaces) {
            // Any other DeferrableSurface subtype fails the check. An empty surface list passes.
            AppContext.checkState(deferrableSurface instanceof SessionProcessorSurface, "Surface must be SessionProcessorSurface");
            arrayList.add((SessionProcessorSurface) deferrableSurface);
        }
        new SurfaceRegistration(processor, arrayList);
        session.getClass();
        session.captureSession.prepare();
        // State is set to 3 before the pending setup and request are replayed, so any state read
        // inside applySetup or issueRequests finds 3.
        session.state = 3;
        SessionSetup pendingSetup = session.pendingSetup;
        if (pendingSetup != null) {
            session.applySetup(pendingSetup);
        }
        // The single stored request is wrapped in a one-element list, and the field is cleared
        // before issuing so the request is not left behind to be sent again.
        if (session.pendingRequest != null) {
            List<CaptureRequestConfig> requests = Arrays.asList(session.pendingRequest);
            session.pendingRequest = null;
            session.issueRequests(requests);
        }
        return null;
    }

    @Override
    public Object bindCompleter(CallbackHub.Callback completer) {
        ((Camera3AController.ResultWaiter) this.target).completer = completer;
        return "waitFor3AResult";
    }

    @Override
    public void onActivityResult(Object obj) {
        MVVMActivity activity = (DiaryTemplateActivity) this.target;
        ResultData result = (ResultData) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK. A cancelled result, or one with no DiaryTemplate parcelable
        // under "result", does nothing. The template is only checked for presence; it is not
        // passed to RequestTemplateDataCoroutine, which is launched for the activity's view model.
        if (result.resultCode == -1) {
            Intent intent = result.data;
            if ((intent != null ? (DiaryTemplate) IntentExtras.getParcelable(intent, "result", DiaryTemplate.class) : null) != null) {
                DiaryTemplateViewModel diaryTemplateViewModel = (DiaryTemplateViewModel) activity.getViewModel();
                CoroutineLauncher.launch(androidx.window.layout.i_2.w(diaryTemplateViewModel), null, 0, new RequestTemplateDataCoroutine(diaryTemplateViewModel, null), 3);
            }
        }
    }

    public void attach(CaptureSessionHandle handle) {
        SessionRepository.attachSession((SessionRepository) this.target, handle);
    }

    @Override
    public void invoke(Object obj) {
        // Kind 4 pushes the controller's current settings and kind 6 passes the target PlayerInfo.
        // Any other kind treats the argument as a PlaybackListener and calls onEvent with no data.
        int currentKind = this.kind;
        Object self = this.target;
        switch (currentKind) {
            case 4:
                SettingsController controller = (SettingsController) self;
                Player.AudioSettingsListener listener = (Player.AudioSettingsListener) obj;
                int stateFlag = VideoCaptureSession.stateFlag;
                listener.onSettingsChanged(controller.settings);
                return;
            case 6:
                PlayerInfo playerInfo = (PlayerInfo) self;
                ((Player.AudioSettingsListener) obj).onPlayerInfoChanged(playerInfo);
                return;
            default:
                ((PlaybackListener) obj).onEvent();
                return;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        HiddenActivity hiddenActivity = (HiddenActivity) this.target;
        int ignoredCode = HiddenActivity.c;
        Intrinsics.checkNotNullParameter(hiddenActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "e");
        // An ApiException whose status code is in RetryPolicy.retryableCodes yields
        // GET_INTERRUPTED. Any other failure, including non-ApiException types, yields
        // GET_NO_CREDENTIALS. A null exception message is appended as the text null.
        String errorType = exception instanceof com.google.android.gms.common.api.ApiException && RetryPolicy.retryableCodes.contains(Integer.valueOf(((com.google.android.gms.common.api.ApiException) exception).getStatusCode())) ? "GET_INTERRUPTED" : "GET_NO_CREDENTIALS";
        ResultReceiver resultReceiver = hiddenActivity.a;
        Intrinsics.checkNotNull(resultReceiver);
        hiddenActivity.a(resultReceiver, errorType, "During get sign-in intent, failure response from one tap: " + exception.getMessage());
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        DiaryEditActivity diaryEditActivity = (DiaryEditActivity) this.target;
        int modeFlag = DiaryEditActivity.MODE_DEFAULT;
        Intrinsics.checkNotNullParameter(diaryEditActivity, "this$0");
        // Three item ids are handled and consumed by returning true. Any other id returns false,
        // reporting the click as unhandled.
        if (menuItem.getItemId() == R.id.bd) {
            // Toggles the stored state and passes the new value on.
            diaryEditActivity.setEyeOpen(diaryEditActivity.isEyeOpen ^= true);
            Drawable icon = menuItem.getIcon();
            if (icon != null) {
                // For the tint, the open state wins; otherwise isAlternateTheme picks the second
                // color, else the third. SRC_ATOP recolors only the icon's drawn pixels, and an
                // item without an icon is not tinted.
                icon.setColorFilter(new PorterDuffColorFilter(diaryEditActivity.isEyeOpen ? androidx.activity.v_2.k(R.color.ab) : diaryEditActivity.isAlternateTheme ? androidx.activity.v_2.k(R.color.x3) : androidx.activity.v_2.k(R.color.dr), PorterDuff.Mode.SRC_ATOP));
            }
            EventTracker.getInstance().logEventWithParam("diary_edit_menu_action_eye", "isOpen", String.valueOf(diaryEditActivity.isEyeOpen ? 1 : 0));
        } else if (menuItem.getItemId() == R.id.bc) {
            Intent intent = new Intent(diaryEditActivity, DiaryDetailActivity.class);
            intent.putExtra("is_preview", true);
            intent.putExtra("data", diaryEditActivity.getDiaryData());
            diaryEditActivity.startActivity(intent);
            EventTracker.getInstance().logSimpleEvent("diary_edit_menu_action_preview");
        } else if (menuItem.getItemId() == R.id.bf) {
            Intent intent2 = new Intent(diaryEditActivity, DiaryTemplateActivity.class);
            // Uses the activity's result launcher rather than startActivity, so the picked
            // template comes back as an activity result.
            diaryEditActivity.getActivityResultLauncher().launch(intent2);
            EventTracker.getInstance().logSimpleEvent("diary_edit_menu_action_template");
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(Object obj) {
        int currentKind = this.kind;
        Object self = this.target;
        switch (currentKind) {
            // Kind 9 unwraps the string from a StringResult. The target is typed
            // Registrar.Callback but must actually be a RegistrationHandler.
            case 9:
                Registrar.Callback registrarCallback = (Registrar.Callback) self;
                String value = ((tokens.StringResult) obj).value;
                ((RegistrationHandler) registrarCallback).onValue(value);
                return;
            default:
                GoogleLoginManager loginManager = (GoogleLoginManager) self;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                // Builds a Drive client for the signed-in account, limited to the Drive app-data
                // scope, with the java.net HTTP transport and Gson for JSON.
                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(loginManager.context, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
                credential.setSelectedAccount(googleSignInAccount.getAccount());
                Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName("Diary").build();
                GoogleLoginManager.SignInCallback signInCallback = loginManager.callback;
                // With no callback set, the built client is dropped.
                if (signInCallback != null) {
                    signInCallback.onDriveReady(drive);
                    return;
                }
                return;
        }
    }
}
