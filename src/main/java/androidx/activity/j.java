/*
 * Runs one task picked by the action code a on the target b, casting b to the type that case
 * expects. Cases range from library housekeeping, such as reporting a fully drawn frame, shutting
 * down an executor and dispatching a delayed process pause, to time bar and control visibility
 * updates and app screen callbacks. Nothing is shared between cases apart from the two final
 * fields, so each run touches only its own target. Codes above 15, and any negative code, reach
 * the default, which flips the rotate fragment's bitmap.
 */
package androidx.activity;

import app.stats.EventTracker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.d_2;
import androidx.lifecycle.ProcessLifecycleHooks;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.LegacyPlayerControlView;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.databinding.MainBottomBarBinding;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.pin.BasePinActivity;
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity;
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity;
import com.belritro.zandroid.image.edit.handfragment.RotateFragment;
import com.belritro.zandroid.image.edit.widget.RotateImageView;
import com.belritro.zandroid.mvvmframe.MVVMActivity;
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils;

import executor.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import k3.h1_2;

import me.jessyan.autosize.AutoSizeCompat;

import app.tag.DiaryMedia;

import pinlock.PinLockHelper;

import query.QueryHolder;

import app.ads.AutoSizeBaseContext;

import u3.b0_2;

public final class j implements Runnable {
    public final int a;
    public final Object b;

    public j(Object target, int action) {
        a = action;
        b = target;
    }

    @Override
    public final void run() {
        int action = a;
        Object target = this.b;
        switch (action) {
            case 0:
                // The reporter's pending report: reported through its own executor once no reporter
                // is left, and only if nothing was reported yet.
                FullyDrawnReporter reporter = (FullyDrawnReporter) target;
                // Adding and then removing a reporter leaves the count as it was; when that count
                // is zero, the removal is what triggers the report.
                if (!reporter.isFullyDrawnReported()) {
                    reporter.addReporter();
                    reporter.removeReporter();
                }
                return;
            case 1:
                ((ExecutorService) target).shutdown();
                return;
            case 2: {
                d_2 previewView = (d_2) target;
                androidx.camera.view.c_2.a_2 pending = previewView.g;
                // g is cleared right after a() so the pending callback fires only once.
                if (pending != null) {
                    pending.a();
                    previewView.g = null;
                }
                return;
            }
            case 3: {
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                // ON_PAUSE is sent only when no activity is resumed; ON_STOP additionally needs no
                // started activity and the paused flag, so stop never precedes pause.
                ProcessLifecycleHooks.dispatchDelayedPause(lifecycleOwner);
                return;
            }
            case 4: {
                k_2.g(target);
                int ignored = h1_2.a;
                throw null;
            }
            case 5: {
                b0_2 player = (b0_2) target;
                Map<String, String> ignored = b0_2.f0;
                player.y();
                return;
            }
            case 6:
                ((LegacyPlayerControlView) target).a();
                return;
            case 7: {
                h5.p_2 layoutManager = (h5.p_2) target;
                View controlsBackground = layoutManager.e;
                if (controlsBackground != null) {
                    // While A is set the background is shown, otherwise made invisible,
                    // keeping its space in layout.
                    controlsBackground.setVisibility(layoutManager.A ? View.VISIBLE : View.INVISIBLE);
                }
                View timeBarView = layoutManager.j;
                if (timeBarView != null) {
                    // The bottom margin is 0 while A is set and the e8 dimension otherwise; a view
                    // without margin params keeps its layout unchanged.
                    int dimensionPixelSize = layoutManager.a.getResources().getDimensionPixelSize(R.dimen.e8);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = layoutManager.A ? 0 : dimensionPixelSize;
                        timeBarView.setLayoutParams(layoutParams);
                    }
                    // Three outcomes: with A set, c0 becomes true and b0 0; with z equal to 1, c0
                    // false and b0 0; with z anything but 3, c0 false and b0 1. With z equal to 3
                    // and A unset the time bar is left as it is. In each branch a running a0 is
                    // cancelled before the fields change.
                    if (timeBarView instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBarView;
                        if (layoutManager.A) {
                            if (defaultTimeBar.a0.isStarted()) {
                                defaultTimeBar.a0.cancel();
                            }
                            defaultTimeBar.c0 = true;
                            defaultTimeBar.b0 = 0.0f;
                            defaultTimeBar.invalidate(defaultTimeBar.a);
                        } else if (layoutManager.z == 1) {
                            if (defaultTimeBar.a0.isStarted()) {
                                defaultTimeBar.a0.cancel();
                            }
                            defaultTimeBar.c0 = false;
                            defaultTimeBar.b0 = 0.0f;
                            defaultTimeBar.invalidate(defaultTimeBar.a);
                        } else if (layoutManager.z != 3) {
                            if (defaultTimeBar.a0.isStarted()) {
                                defaultTimeBar.a0.cancel();
                            }
                            defaultTimeBar.c0 = false;
                            defaultTimeBar.b0 = 1.0f;
                            defaultTimeBar.invalidate(defaultTimeBar.a);
                        }
                    }
                }
                for (View view : (ArrayList<View>) layoutManager.y) {
                    // 4 and 0 are INVISIBLE and VISIBLE: a view in y is hidden only when A is set
                    // and j(view) holds, otherwise shown.
                    view.setVisibility(layoutManager.A && h5.p_2.j(view) ? 4 : 0);
                }
                return;
            }
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((QueryHolder) target, "this$0");
                throw null;
            case 9: {
                ng.d_2 source = (ng.d_2) target;
                // E and J are read before locking, so the setting applied is the one seen at that
                // moment.
                ng.c_2 controller = source.E;
                boolean enabled = source.J;
                ng.c_2.a_2 state = controller.d;
                synchronized (state) {
                    // d and e are switched together under the state lock, so code that locks state
                    // sees both from the same setting; e.a runs after the lock is released.
                    state.d = enabled ? state.g : state.h;
                    state.e = enabled ? state.i : state.j;
                }
                controller.e.a(enabled);
                return;
            }
            case 10: {
                AutoSizeBaseContext baseContext = (AutoSizeBaseContext) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseContext, "this$0");
                // Undoes the autosize scaling on the held resources.
                AutoSizeCompat.cancelAdapt(baseContext.resources);
                return;
            }
            case 11: {
                MVVMActivity diaryActivity = (DiaryActivity) target;
                // checkNotNullParameter throws on a null target before the binding is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diaryActivity, "this$0");
                ((DiaryEditBinding) diaryActivity.getBinding()).diaryEditContentLayout.refresh();
                return;
            }
            case 12: {
                List list = (List) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$mediaList");
                // Report the first media whose file path is empty or no longer exists.
                DiaryMedia missingMedia = null;
                for (Object item : list) {
                    DiaryMedia diaryMedia = (DiaryMedia) item;
                    // getPath must not return null; an empty path counts as missing without a file
                    // check.
                    if (diaryMedia.getPath().length() == 0 || !new File(diaryMedia.getPath()).exists()) {
                        missingMedia = diaryMedia;
                        break;
                    }
                }
                if (missingMedia != null) {
                    EventTracker instance = EventTracker.getInstance();
                    String path = missingMedia.getPath();
                    instance.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", path);
                    // Only the first missing path is logged, under the key "from"; a list whose
                    // files all exist logs nothing.
                    instance.logEvent(bundle, "select_image_not_exists");
                }
                return;
            }
            case 13: {
                MVVMActivity mainActivity = (MainActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ((MainBottomBarBinding) mainActivity.getBinding()).mainBottomBarTab3.performClick();
                return;
            }
            case 14: {
                PinLockActivity pinLockActivity = (PinLockActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinLockActivity, "this$0");
                // The string is shown before the activity is handed to PinLockHelper.proceed.
                ToastUtils.b(R.string.dv);
                PinLockHelper.proceed(pinLockActivity);
                return;
            }
            case 15: {
                BasePinActivity pinSettingActivity = (PinSettingActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinSettingActivity, "this$0");
                pinSettingActivity.clearInput();
                return;
            }
            default: {
                RotateFragment rotateFragment = (RotateFragment) target;
                // rotateImageView and its bitmap must be set; the flip runs on whatever thread
                // runs this runnable, and only the follow-up goes to the main handler.
                RotateImageView rotateImageView = rotateFragment.rotateImageView;
                int width = rotateImageView.bitmap.getWidth();
                int height = rotateImageView.bitmap.getHeight();
                Matrix matrix = new Matrix();
                float angle = rotateImageView.currentRotateAngle;
                // At 0 or 180 degrees the bitmap is mirrored across x (scale -1, 1); at any other
                // angle, such as 90, it is mirrored across y.
                if (angle == 0.0f || angle == 180.0f) {
                    matrix.postScale(-1.0f, 1.0f);
                } else {
                    matrix.postScale(1.0f, -1.0f);
                }
                // The flipped bitmap replaces the view's bitmap; the follow-up (cache cleared, view
                // redrawn) touches views, so it runs on the main thread.
                Bitmap bitmap = rotateImageView.bitmap = Bitmap.createBitmap(rotateImageView.bitmap, 0, 0, width, height, matrix, true);
                TaskExecutor.getMainHandler().post(new app.dispatch2.DispatchRunnable(8, rotateFragment, bitmap));
                return;
            }
        }
    }
}
