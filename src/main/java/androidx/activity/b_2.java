/*
 * Runs one of several unrelated tasks chosen by the action code a, applied to the target b passed
 * to the constructor. Each case casts b to the type it needs, so a target paired with the wrong
 * code fails with ClassCastException when run. The tasks include closing a handle under a lock,
 * handing a queued camera request on, releasing a surface, scheduling an upload for a ready queue
 * entry, and starting the launch animation of the sun and moon images. Code 6, and every code
 * without its own case, falls to the default, which expects a LaunchAnimView.
 */
package androidx.activity;

import android.view.View;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.Surface;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.media3.exoplayer.dash.DashMediaSource;

import c0.d1_2;
import c0.m0_2;
import c0.x0_2;

import com.belritro.diary.launch.LaunchAnimView;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import e0.i0_2;

import executor.TaskExecutor;

import java.io.Closeable;

import app.dispatch.y_2;

import launch.SunFadeInUpdater;

import app.upload.UploadQueue;

import app.model.TimedEntry;

import app.dispatch2.l2_2;

import x.z_2;

public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * Takes the target first and the code second, the reverse of the field order.
     */
    public b_2(Object target, int action) {
        a = action;
        b = target;
    }

    /**
     * Case 10 body: under the lock object l it clears g, calls i.d(), then closes h when set, so
     * these steps never interleave with other code that holds l.
     */
    private final void a() {
        try {
            androidx.room.c_2 closer = (androidx.room.c_2) b;
            synchronized (closer.l) {
                closer.g = false;
                closer.i.d();
                Closeable handle = closer.h;
                if (handle != null) {
                    handle.close();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; an IOException from close
            // leaves run unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void run() {
        int action = a;
        // Declared outside the switch and used only by case 11.
        TimedEntry readyEntry = null;
        switch (action) {
            case 0:
                ((ComponentActivity) b).invalidateMenu();
                return;
            case 1:
                l2_2.n.remove((i0_2) b);
                return;
            case 2:
                x.e_2.a(((z_2.a_2) b).b);
                return;
            case 3: {
                m0_2 camera = (m0_2) b;
                synchronized (camera.H) {
                    camera.J = null;
                    x0_2 pendingRequest = camera.I;
                    if (pendingRequest != null) {
                        camera.I = null;
                        camera.f(pendingRequest);
                    }
                    return;
                }
            }
            case 4:
                ((Surface) b).release();
                return;
            case 5:
                ((d0.i_2) b).a();
                return;
            case 7: {
                y_2 collector = (y_2) b;
                Object eventTime = collector.n0();
                // The same event time from n0 goes both to s0 and into the d1_2 payload.
                collector.s0(eventTime, 1028, new d1_2(eventTime, 7));
                collector.f.d();
                return;
            }
            case 8: {
                DashMediaSource dashMediaSource = (DashMediaSource) b;
                int ignored = DashMediaSource.Q;
                dashMediaSource.w(false);
                return;
            }
            case 9:
                ((h5.p_2) b).i(2);
                return;
            case 10:
                a();
                return;
            case 11: {
                UploadQueue.UploadListener uploadListener = (UploadQueue.UploadListener) b;
                try {
                    // Takes the first entry whose pending is set, in the iteration order of
                    // entries.
                    for (TimedEntry timedEntry : UploadQueue.entries) {
                        if (timedEntry.pending != null) {
                            readyEntry = timedEntry;
                            break;
                        }
                    }
                    if (readyEntry == null) {
                        return;
                    }
                    // Poll for up to 8 seconds until the entry has a pending value.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Each pass sleeps 100 ms, so pending is checked about 80 times before the
                    // 8000 ms bound; an interrupted sleep is reported and the loop goes on.
                    while (readyEntry.pending == null && SystemClock.elapsedRealtime() - elapsedRealtime <= 8000L) {
                        try {
                            Thread.sleep(100L);
                        } catch (Exception e) {
                            ExceptionReport.reportException(e);
                            e.printStackTrace();
                        }
                    }
                    // If pending is still null after the bound, nothing is scheduled and the
                    // listener is not called from here.
                    if (readyEntry.pending != null) {
                        TaskExecutor.getInstance().execute(new app.dispatch2.ActionRunner(13, readyEntry, uploadListener));
                    }
                    return;
                } catch (Exception e) {
                    ExceptionReport.reportException(e);
                    e.printStackTrace();
                }
                return;
            }
            default: {
                LaunchAnimView launchAnimView = (LaunchAnimView) b;
                // Throws if b is null, before any view is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launchAnimView, "this$0");
                ImageView moonImage = launchAnimView.mMoonImage;
                // Each of the four image fields must be set before run; an unset one throws
                // UninitializedPropertyAccessException naming it, and the throw null after it is
                // never reached.
                if (moonImage == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMoonImage");
                    throw null;
                }
                moonImage.setVisibility(View.VISIBLE);
                ImageView sunImage = launchAnimView.mSunImage;
                if (sunImage == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSunImage");
                    throw null;
                }
                sunImage.setVisibility(View.VISIBLE);
                ImageView dayBgImage = launchAnimView.mDayBgImage;
                if (dayBgImage == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDayBgImage");
                    throw null;
                }
                dayBgImage.setVisibility(View.VISIBLE);
                ImageView nightBgImage = launchAnimView.mNightBgImage;
                if (nightBgImage == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mNightBgImage");
                    throw null;
                }
                nightBgImage.setVisibility(View.VISIBLE);
                // Animates 0 to 1 over 1900 ms with ease-in and ease-out; SunFadeInUpdater maps
                // the fraction from the set-body point (exitX, exitY) to the top of the arc.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(1900L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // The exit point is read once, when the animator is built; later changes to it do
                // not move this animation.
                animator.addUpdateListener(new SunFadeInUpdater(launchAnimView, launchAnimView.getExitX(), launchAnimView.getExitY()));
                // ValueAnimator.start needs a thread with a Looper, so this runnable must run on
                // such a thread, for example the main thread.
                animator.start();
                return;
            }
        }
    }

    // Rethrows a checked exception from close() without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged
        // whatever its type.
        throw (T) thrown;
    }
}
