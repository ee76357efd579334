/*
 * One class serves many callback interfaces: each instance pairs a target object with an int kind,
 * and each interface method casts target to the type that method expects. The methods
 * bindCompleter, onActivityResult and invoke branch on kind, and their default branch takes every
 * kind not listed. All other methods ignore kind, so an instance only works for the methods whose
 * cast matches its target; any other call throws ClassCastException. The handlers cover activity
 * results for three screens, a display frame interval, analytics listener registration, player
 * listener dispatch, login failure, tag sort menu items and Task chaining.
 */
package app.dispatch2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.QuoteHomeBinding;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity;
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;
import com.belritro.diarybook.main.ui.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.language.bm.Rule;

import access.FeatureAccess;
import app.diary.tag.DiaryTagViewModel;
import app.diary.tag.SortByNameCoroutine;
import app.diary.tag.SortByTimeCoroutine;
import login.GoogleLoginManager;
import app.datastore.DataStoreCore;

// Shared callback implementation; kind selects which callback an instance acts as.
public final class CallbackAdapter implements a0.t_2.b_2, futures.CallbackHub.Resolver, OnSuccessListener, g3.m_2.a_2, g3.m_2.b_2, b4.j.b_2.a_2, uf.a_2.a_3, SuccessContinuation, OnFailureListener, androidx.activity.result.ActivityResultCallback, Toolbar.OnMenuItemClickListener, Rule.RPattern
{
    /**
     * Read only by bindCompleter, onActivityResult and invoke; every other method ignores it.
     */
    public final int kind;
    /**
     * Cast on each call to whatever type the called method needs, so it must match the interface
     * the instance is handed out for.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object o, d3.r_2 flags) {
        k3.c0_2 player = (k3.c0_2) target;
        d3.g0_2.c_2 listener = (d3.g0_2.c_2) o;
        // getClass() throws NullPointerException here if target is null, before the listener is
        // called.
        player.getClass();
        listener.J(new d3.g0_2.b_2(flags));
    }

    @Override
    public final Object bindCompleter(futures.CallbackHub.Callback callback) {
        switch (kind) {

            case 1: {
                b0.d_2 processor = (b0.d_2) target;
                processor.getClass();
                t_2 task = new t_2(2, processor, callback);
                processor.d.execute(task);
                return "addCaptureRequestOptions";
            }

            default: {
                i0.l_2 processor = (i0.l_2) this.target;
                // The write to i happens while holding processor.b's monitor.
                synchronized (processor.b) {
                    processor.i = callback;
                    return "YuvToJpegProcessor-close";
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        int kind = this.kind;
        Object host = this.target;
        switch (kind) {

            case 12: {
                DiaryDetailActivity activity = (DiaryDetailActivity) host;
                app.intent.ResultData result = (app.intent.ResultData) o;
                // -1 is Activity.RESULT_OK; any other result code leaves the screen unchanged.
                if (result.resultCode == -1) {
                    Intent data = result.data;
                    long longExtra;
                    if (data != null) {
                        longExtra = data.getLongExtra("diaryId", 0L);
                    } else {
                        longExtra = 0;
                    }
                    // A missing Intent or missing extra gives 0, and only a positive id reloads:
                    // diaryId 42 reloads that diary, while 0 does nothing.
                    if (longExtra > 0) {
                        activity.reloadDiary(longExtra);
                    }
                }
                return;
            }

            case 14: {
                HomeTopImageEditActivity activity = (HomeTopImageEditActivity) host;
                app.intent.ResultData result = (app.intent.ResultData) o;
                Intent data = result.data;
                Uri uri2 = null;
                // A null Intent, null extras or an absent key all leave uri2 null.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        uri2 = (Uri) extras.getParcelable("com.yalantis.ucrop.OutputUri");
                    }
                }
                // With no output Uri, a checked custom-image switch is unchecked unless
                // FeatureAccess.isUnlocked() returns true.
                if (uri2 == null) {
                    if (((QuoteHomeBinding) activity.getBinding()).homeTopImageCustomStatusSwitch.isChecked() && !FeatureAccess.isUnlocked()) {
                        ((QuoteHomeBinding) activity.getBinding()).homeTopImageCustomStatusSwitch.setChecked(false);
                    }
                    return;
                }
                String path = uri2.toString();
                String outPutFilePath = "outPutFilePath = ".concat(path);
                boolean hasPath = true;
                // An empty Uri string counts as no path and takes the same switch reset as a null
                // Uri.
                if (path.length() <= 0) {
                    hasPath = false;
                }
                if (hasPath) {
                    activity.updateCustomLayout();
                } else if (((QuoteHomeBinding) activity.getBinding()).homeTopImageCustomStatusSwitch.isChecked() && !FeatureAccess.isUnlocked()) {
                    ((QuoteHomeBinding) activity.getBinding()).homeTopImageCustomStatusSwitch.setChecked(false);
                }
                return;
            }

            default: {
                SearchResultActivity activity = (SearchResultActivity) host;
                app.intent.ResultData result = (app.intent.ResultData) o;
                if (result.resultCode == -1) {
                    Intent data = result.data;
                    boolean isDelete = false;
                    if (data != null) {
                        isDelete = data.getBooleanExtra("isDelete", false);
                    }
                    long diaryId = 0;
                    if (data != null) {
                        diaryId = data.getLongExtra("diaryId", 0L);
                    }
                    boolean showAd = true;
                    if (data != null) {
                        showAd = data.getBooleanExtra("isShowAd", true);
                    }
                    // The activity receives a new ActivityResult carrying the same result code and
                    // Intent.
                    activity.handleDiaryResult(new androidx.activity.result.ActivityResult(result.resultCode, data));
                }
                return;
            }

        }
    }

    /**
     * Derives one frame's length in nanoseconds from the refresh rate into helper.k and 80% of it
     * into helper.l; for example, 60 Hz gives 1e9 / 60 = 16,666,666 ns and (16,666,666 * 80) / 100
     * = 13,333,332 ns.
     */
    public final void d(Display display) {
        b4.j helper = (b4.j) this.target;
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            double nanos = TimeUnit.SECONDS.toNanos(1L);
            long frameDurationNs = (long) (nanos / refreshRate);
            helper.k = frameDurationNs;
            // Multiplying before dividing keeps integer precision, and the product stays far below
            // long overflow.
            helper.l = (frameDurationNs * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields get the same fixed value instead of a derived interval.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }

    @Override 
    public final void h(uf.b_2 handle) {
        je.a_2 proxy = (je.a_2) this.target;
        proxy.getClass();
        wd.b_2 logger = wd.b_2.a;
        logger.i("AnalyticsConnector now available.");
        ae.a_2 connector = (ae.a_2) handle.get();
        i.p_2 eventLogger = new i.p_2(connector);
        je.b_2 listener = new je.b_2();
        ae.b_2 registration = connector.a("clx", listener);
        if (registration == null) {
            // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // The second origin is tried only after the first returned null; success here also
            // logs an update warning.
            registration = connector.a("crash", listener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            logger.i("Registered Firebase Analytics listener.");
            a0.d_2 source = new a0.d_2();
            le.c_2 blockingLogger = new le.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Draining proxy.c and setting all four fields happen under proxy's monitor, so no
            // other block synchronized on proxy can run between those steps.
            synchronized (proxy) {
                Iterator<me.a_2> it = ((ArrayList<me.a_2>) proxy.c).iterator();
                while (it.hasNext()) {
                    source.i(it.next());
                }
                listener.b = source;
                listener.a = blockingLogger;
                proxy.b = source;
                proxy.a = blockingLogger;
            }
            return;
        }
        // Reached only when both origins returned null.
        logger.v("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final void invoke(Object o) {
        int kind = this.kind;
        Object host = this.target;
        switch (kind) {

            case 4: {
                app.timeline.SettingsController controller = (app.timeline.SettingsController) host;
                player.Player.AudioSettingsListener listener = (player.Player.AudioSettingsListener) o;
                listener.onSettingsChanged(controller.settings);
                return;
            }

            case 6: {
                player.PlayerInfo playerInfo = (player.PlayerInfo) host;
                ((player.Player.AudioSettingsListener) o).onPlayerInfoChanged(playerInfo);
                return;
            }

            default: {
                ((l3.b_2) o).D0();
                return;
            }

        }
    }

    @Override
    public final boolean isMatch(CharSequence sequence) {
        return ((String) this.target).contentEquals(sequence);
    }

    @Override
    public final void onFailure(Exception e) {
        GoogleLoginManager loginManager = (GoogleLoginManager) this.target;
        loginManager.getClass();
        e.printStackTrace();
        GoogleLoginManager.Callback callback = loginManager.callback;
        if (callback != null) {
            callback.onLoginFailed();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DiaryTagActivity activity = (DiaryTagActivity) this.target;

        int id = item.getItemId();
        if (id == R.id.sort_by_name) {
            DiaryTagViewModel viewModel = (DiaryTagViewModel) activity.getViewModel();
            vc.d_2.C(sn.d0_2.b(), null, 0, new SortByNameCoroutine(viewModel, null), 3);
            activity.getViewModel();
            DataStoreCore.Companion.getInstance().putInt(2, "diary_tag_sort_type");
        } else {
            if (id != R.id.sort_by_time) {
                return false;
            }
            DiaryTagViewModel viewModel = (DiaryTagViewModel) activity.getViewModel();
            vc.d_2.C(sn.d0_2.b(), null, 0, new SortByTimeCoroutine(viewModel, null), 3);
            activity.getViewModel();
            DataStoreCore.Companion.getInstance().putInt(1, "diary_tag_sort_type");
        }
        return true;
    }

    @Override
    public final void onSuccess(Object o) {
        kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.target;
        function1.invoke(o);
    }

    @Override
    public final Task then(Object o) {
        rg.e_2 config = (rg.e_2) target;
        Void aVoid = (Void) o;
        Task<sg.e_2> first = config.c.b();
        Task<sg.e_2> second = config.d.b();
        // whenAllComplete succeeds once both tasks finish, even if either fails, so the
        // continuation always runs with both tasks in hand.
        Task task = Tasks.whenAllComplete(first, second);
        l3.p_2 continuation = new l3.p_2(config, first, second);
        return task.continueWithTask(config.b, continuation);
    }

}
