/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a target and a
 * type; run() casts the target to the class that type expects and performs that action. Actions
 * include completing or cancelling futures, view and activity updates, persisting a
 * preference-backed string list, releasing a spherical view's surfaces, loading emoji font
 * metadata and recording a pre-draw trace. A target whose class does not match its type throws
 * ClassCastException when run.
 */
package app.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.belritro.diary.journal.R;
import com.belritro.diary.launch.LaunchAnimView;
import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.pin.PatternLockSettingActivity;
import com.belritro.diarybook.main.widget.diary.DiaryBgView;
import com.belritro.zandroid.mvvmframe.MVVMActivity;
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils;

import java.nio.MappedByteBuffer;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ListenableFuture;
import futures.CallbackHub;
import capture.CameraStateSource;
import device.CameraController;
import fonts.FontResult;
import hosts.HostComponent;
import launchanim.LaunchAnimUpdateListener;
import metadata.MetadataParser;
import nav.ActivityHelper;
import prefs.PreferenceStringList;
import refresh.BackgroundNotifier;
import kotlin.jvm.internal.Intrinsics;
import app.display.ScreenUtils2;
import tasks.ResultSink;
import timing.Timestamp;
import traces.TraceRecord;
import tracing.TraceSupport;
import typeface.FontFileMapper;
import typeface.TypefaceHelper;

public final class DispatchRunnable
implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Appends the separator after every item, so items a and b with separator , are stored as a,b,
     * with a trailing separator.
     */
    private final void persistStrings() {
        PreferenceStringList store = (PreferenceStringList) this.target;
        // The items list stays locked for both the build and the commit, so other code locking the
        // same list waits until the write finishes.
        synchronized (store.items) {
            SharedPreferences.Editor editor = store.preferences.edit();
            String key = store.key;
            StringBuilder builder = new StringBuilder();
            for (String item : store.items) {
                builder.append(item);
                builder.append(store.separator);
            }
            // commit writes synchronously on the calling thread, unlike apply.
            editor.putString(key, builder.toString()).commit();
            return;
        }
    }

    @Override
    public final void run() {
        // The type selects which deferred action runs on the target.
        switch (this.type) {
            // Every type without its own case lands here, including 5 and any value above 17 or
            // below 0. It expects a PatternLockSettingActivity, shows a short toast and closes the
            // activity.
            default: {
                PatternLockSettingActivity activity = (PatternLockSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ToastUtils.showShort(R.string.dv);
                ActivityHelper.close(activity);
                return;
            }
            case 17: {
                MainActivity activity = (MainActivity) this.target;
                int marker = MainActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity is only null-checked; the actual work is the static onDelayedStart.
                MainActivity.onDelayedStart();
                return;
            }
            case 16: {
                MVVMActivity activity = (DiaryDetailActivity) this.target;
                int marker = DiaryDetailActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The inner background view loses its bitmap, gets a resource color and is hidden
                // before BackgroundNotifier is told of the change.
                DiaryBgView diaryContentBgInner = ((DiaryEditBinding) activity.getBinding()).diaryContentBgInner;
                diaryContentBgInner.setImageBitmap(null);
                diaryContentBgInner.setBackgroundColor(androidx.activity.v_2.k(R.color.e9));
                ((DiaryEditBinding) activity.getBinding()).diaryContentBgInner.setVisibility(View.INVISIBLE);
                BackgroundNotifier.notifyChanged();
                return;
            }
            case 15: {
                View view = (TextView) this.target;
                int marker = DiaryActivity.INIT_MARKER;
                // Only moves focus to the target text view.
                view.requestFocus();
                return;
            }
            case 14: {
                LaunchAnimView view = (LaunchAnimView) this.target;
                int marker = LaunchAnimView.INIT_MARKER;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // Each of the four images is checked before use. An unset one throws
                // UninitializedPropertyAccessException naming the field, and nothing after it
                // runs, so no animation starts.
                ImageView moonImage = view.mMoonImage;
                if (moonImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMoonImage");
                    throw null;
                }
                moonImage.setVisibility(View.VISIBLE);
                ImageView sunImage = view.mSunImage;
                if (sunImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSunImage");
                    throw null;
                }
                sunImage.setVisibility(View.VISIBLE);
                ImageView dayBgImage = view.mDayBgImage;
                if (dayBgImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDayBgImage");
                    throw null;
                }
                dayBgImage.setVisibility(View.VISIBLE);
                ImageView nightBgImage = view.mNightBgImage;
                if (nightBgImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNightBgImage");
                    throw null;
                }
                nightBgImage.setVisibility(View.VISIBLE);
                // Example: a screen height of 2400 gives an offset of 1200.0. That offset and
                // mMoveOffset go to the update listener, which the animator drives from 0 to 1
                // over 1900 ms.
                float offset = ScreenUtils2.getScreenHeight() / 2.0F;
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(1900L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new LaunchAnimUpdateListener(view, offset, view.mMoveOffset));
                animator.start();
                return;
            }
            case 13: {
                AppStartTrace trace = (AppStartTrace) this.target;
                if (trace.I == null) {
                    trace.c.getClass();
                    trace.I = new Timestamp();
                    TraceRecord.Builder builder = TraceRecord.newBuilder();
                    builder.setName("_experiment_preDrawFoQ");
                    builder.setStartTime(trace.d().wallMicros);
                    Timestamp start = trace.d();
                    Timestamp preDraw = trace.I;
                    start.getClass();
                    // Duration is the elapsed-time difference: a start at 1000 and a pre-draw at
                    // 5000 elapsed microseconds gives 4000. The start time uses the wall-clock
                    // field instead.
                    builder.setDuration(preDraw.elapsedMicros - start.elapsedMicros);
                    TraceRecord record = builder.build();
                    TraceRecord.Builder parent = trace.e;
                    parent.addChild(record);
                    // The record is added as a child of e, which is then passed to f.
                    trace.f(parent);
                }
                return;
            }
            case 12: {
                this.persistStrings();
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter((HostComponent) this.target, "this$0");
                throw null;
            }
            case 10: {
                Context context = (Context) this.target;
                // Each run builds a new executor with no core threads and at most one worker that
                // ends as soon as it is idle, then hands it one task for the context.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new androidx.activity.h_2(context, 6));
                return;
            }
            case 9: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) this.target;
                Surface surface = view.A;
                // Listeners are notified through m() only when a surface existed, and before that
                // surface is released.
                if (surface != null) {
                    for (SphericalGLSurfaceView.b_2 listener : view.a) {
                        listener.m();
                    }
                }
                SurfaceTexture texture = view.q;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run skip every release.
                view.q = null;
                view.A = null;
                return;
            }
            case 8: {
                ((ResultSink) this.target).deliver(null);
                return;
            }
            case 7: {
                androidx.emoji2.text.g_2.b_2 loader = (androidx.emoji2.text.g_2.b_2) this.target;
                // If h is null the action returns without loading anything.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.d();
                    int status = font.statusCode;
                    if (status == 2) {
                        synchronized (loader.d) {}
                    }
                    // Any status other than 0 throws here and reaches the outer catch, which
                    // passes the error to h's a method.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    androidx.emoji2.text.h_2 metadata;
                    try {
                        int marker = TraceSupport.INIT_MARKER;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.g_2.a_2 helper = loader.c;
                        Context context = loader.a;
                        helper.getClass();
                        FontResult[] fonts = {font};
                        Typeface typeface = TypefaceHelper.IMPL.createFromFonts(context, fonts, 0);
                        MappedByteBuffer buffer = FontFileMapper.mapFile(loader.a, font.uri);
                        // Both the typeface and the mapped font file are required; if either is
                        // null the load fails with Unable to open file.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            // Each beginSection is matched by exactly one endSection on every
                            // path. The inner catch closes the metadata section and the outer
                            // catch the typeface section before rethrowing; on success the two
                            // endSection calls close them in reverse order.
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new androidx.emoji2.text.h_2(typeface, MetadataParser.parse(buffer));
                        } catch (Throwable error) {
                            int innerMarker = TraceSupport.INIT_MARKER;
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                    } catch (Throwable error) {
                        int outerMarker = TraceSupport.INIT_MARKER;
                        Trace.endSection();
                        throw error;
                    }
                    Trace.endSection();
                    // h is read again under loader.d rather than reused from the first check.
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadata);
                        }
                    }
                    // b() runs after both the success path and the failure path.
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 6: {
                View bar = (ContentLoadingProgressBar) this.target;
                // GONE hides the bar and removes it from layout space.
                bar.setVisibility(View.GONE);
                return;
            }
            case 4: {
                CameraController.StateObserver observer = (CameraController.StateObserver) (CameraStateSource.Observer) this.target;
                // Marks the controller inactive only while its state is 2; any other state leaves
                // it unchanged.
                if (observer.this$0.state == 2) {
                    observer.this$0.updateActive(false);
                }
                return;
            }
            case 3: {
                StateRefresher refresher = (StateRefresher) this.target;
                // The pending task is cleared first; the text is rebuilt, applied and refreshed
                // only if the refresher still has a target.
                refresher.pendingTask = null;
                if (refresher.getTarget() != null) {
                    String text = refresher.buildText();
                    refresher.apply(refresher.currentState, text);
                    refresher.refresh();
                }
                return;
            }
            case 2: {
                ((TimeoutTask) this.target).future.cancel(true);
                return;
            }
            case 1: {
                Future future = (ListenableFuture) this.target;
                CaptureUseCase.Defaults defaults = CaptureUseCase.DEFAULTS;
                // Same cancellation as type 2, applied directly to a future.
                future.cancel(true);
                return;
            }
            case 0: {
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.target).set(null);
                return;
            }
        }
    }
}
