/*
 * Runs one of several unrelated deferred actions, chosen by the kind code passed in with the
 * target object. Each branch casts target to its own type, so the target must match the kind or
 * run() throws ClassCastException. The default branch writes the photo editor's current bitmap to
 * a timestamped JPEG file and then posts the outcome through a SaveResultTask.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.belritro.diary.journal.R;
import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;
import com.belritro.zandroid.mvvmframe.MVVMActivity;

import app.ads.AdInitializer;
import app.capture.SurfaceHandle;
import app.datastore.DataStoreCore;
import app.editor.SaveResultTask;
import executor.TaskExecutor;
import app.media.render.RenderSession;
import app.stats.EventTracker;
import app.surface.SurfaceSession;
import app.text.TextJoiner;
import app.ui.RestoreTask;
import app.ui.listeners.ClickHandler;
import app.widget.PendingAction;
import ad.AdManager;
import launch.LaunchCountdown;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Becomes true only once the copy loop reaches the end of the input. A close that fails
        // after that is printed, but the save still counts as successful.
        boolean saved = false;
        FileOutputStream fileOutputStream = null;
        switch (kind) {
            case 0:
                ((RecordingUseCase) target).refresh();
                return;
            case 1:
                SurfaceHandle surface = (SurfaceHandle) target;
                int sessionCount = SurfaceSession.sessionCount;
                surface.release();
                surface.dispose();
                return;
            case 2:
                ((RenderSession) target).finished = true;
                return;
            case 3:
                ((ClickHandler) target).animator.start();
                return;
            case 4:
                androidx.activity.k_2.g(target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 5:
                Intrinsics.checkNotNullParameter((PendingAction) target, "this$0");
                throw null;
            case 6:
                PatternLockerView lockerView = (PatternLockerView) target;
                int lockerState = PatternLockerView.I;
                Intrinsics.checkNotNullParameter(lockerView, "this$0");
                lockerView.setEnabled(true);
                lockerView.b();
                return;
            case 7:
                com.google.firebase.messaging.c_2.a_2 bindRequest = (com.google.firebase.messaging.c_2.a_2) target;
                // Acts as a timeout: it logs that the intent took too long and completes the
                // pending task with a null result. If the task is already complete, trySetResult
                // leaves it as it is.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + bindRequest.a.getAction() + " finishing.");
                bindRequest.b.trySetResult(null);
                return;
            case 8:
                LaunchActivity activity = (LaunchActivity) target;
                int defaultCode = LaunchActivity.defaultCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Logs an event when launch finishes while the activity is below STARTED, i.e.
                // while it is not visible.
                if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    EventTracker.getInstance().logSimpleEvent("app_open_in_background_finish");
                }
                DataStoreCore.SingletonHolder companion = DataStoreCore.companion;
                String string = companion.getInstance().getString("pin_code", "");
                String string2 = companion.getInstance().getString("pattern_pwd", "");
                // The open ad is considered only when neither a PIN nor a pattern is stored. With
                // either lock set, the main activity opens without the ad flag.
                if (string.length() == 0 && string2.length() == 0) {
                    Lazy<AdInitializer> adInitializer = AdInitializer.instance;
                    AdInitializer.Companion.getInstance().getClass();
                    // If an ad is already loaded, the main activity opens with the ad flag and the
                    // welcome events are logged. Otherwise a LaunchCountdown is posted to run
                    // after 1000 ms. When ad-open is disabled, or the v_2.v() check returns true,
                    // the main activity opens without the ad flag.
                    if (AdInitializer.isAdOpenEnabled() && !androidx.activity.v_2.v()) {
                        if (AdManager.Companion.getInstance().isAdLoaded()) {
                            activity.openMainActivity(true);
                            EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome");
                            EventTracker.getInstance().logWelcomeEvent();
                            EventTracker.getInstance().logSimpleEvent("app_open_show_ad_welcome_4");
                        } else {
                            TaskExecutor.get().postDelayed(new LaunchCountdown(activity), 1000L);
                        }
                    } else {
                        activity.openMainActivity(false);
                    }
                } else {
                    activity.openMainActivity(false);
                }
                return;
            case 9:
                DiaryEditActivity editActivity = (DiaryEditActivity) target;
                int modeDefault = DiaryEditActivity.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // Posting to the toolbar makes the RestoreTask run later on the UI thread, after
                // this runnable has returned.
                MenuItem item = ((DiaryEditBinding) editActivity.getBinding()).diaryEditToolbar.getMenu().findItem(R.id.bd);
                ((DiaryEditBinding) editActivity.getBinding()).diaryEditToolbar.post(new RestoreTask(11, item, editActivity));
                return;
            case 10:
                Context context = (MainActivity) target;
                int defaultTab = MainActivity.defaultTab;
                Intrinsics.checkNotNullParameter(context, "this$0");
                context.startActivity(new Intent(context, NotificationSettingActivity.class).putExtra("from", "notification"));
                return;
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) target;
                int defaultIndex = PhotoEditorActivity.DEFAULT_INDEX;
                photoEditorActivity.getClass();
                String separator = File.separator;
                // Saves under filesDir/ZImage/edit and creates the directory tree if it does not
                // exist yet.
                File file = new File(TextJoiner.appendAll(new StringBuilder().append(photoEditorActivity.getApplication().getFilesDir().getPath()), separator, "ZImage", separator, "edit"));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name is CPM_ followed by 17 digits of year, month, day, hour, minute, second
                // and millisecond, then .jpg. Saves made in different milliseconds therefore get
                // distinct names.
                String str = "CPM_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Long.valueOf(System.currentTimeMillis())) + ".jpg";
                File file2 = new File(file.getPath(), str);
                Bitmap bitmap = photoEditorActivity.editorFragment.bitmap;
                String path = file2.getPath();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Compresses the whole bitmap to JPEG at quality 100 in memory first, then copies
                // the bytes to the file in 1024-byte chunks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                File file3 = new File(path);
                // Any existing file at the same path is deleted before writing.
                if (file3.exists()) {
                    file3.delete();
                }
                byte[] buffer = new byte[1024];
                try {
                    fileOutputStream = new FileOutputStream(file3);
                    while (true) {
                        int read = byteArrayInputStream.read(buffer);
                        if (read != -1) {
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            saved = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A write failure is printed, the stream is closed, and saved stays false; the
                    // result task is still posted below.
                    e.printStackTrace();
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                } catch (Throwable th) {
                    // Any other Throwable closes the stream and propagates, so no result task is
                    // posted.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    throw th;
                }
                // Posts the outcome together with the target file, whether or not the save
                // succeeded.
                TaskExecutor.get().post(new SaveResultTask(photoEditorActivity, saved, file2, 1));
                return;
        }
    }
}
