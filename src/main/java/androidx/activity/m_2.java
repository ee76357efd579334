/*
 * Runs one task picked by the action code a_10 on the target b, casting b to the type each case
 * expects. Cases cover library housekeeping, such as quitting a handler thread and notifying a
 * player callback, moving views between a main row and an overflow row, and diary app screen
 * callbacks. Code 0, any code above 15 and any negative code reach the default, which treats b as
 * a PinSettingActivity.
 */
package androidx.activity;

import app.stats.EventTracker;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerControlView;

import c0.r1_2;
import c0.s0_2;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.MainBottomBarBinding;
import com.belritro.diarybook.main.databinding.WordCountBinding;
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity;
import com.belritro.zandroid.mvvmframe.MVVMActivity;
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.tag.DiaryMedia;

import pinlock.PinLockHelper;

import hm.ActivityStateChecker;

import u3.b0_2;
import u3.g0_2;

import app.dispatch2.n2_2;
import w.p1_2;
import app.dispatch2.t2_2;

public final class m_2 implements Runnable {
    public final int a_10;
    public final Object b;

    public m_2(Object target, int action) {
        a_10 = action;
        b = target;
    }

    /**
     * Case 7 body: it only casts b and calls getClass, so it throws for a target of another type
     * or a null one and does nothing otherwise.
     */
    private final void a() {
        ((n0.b_2) b).getClass();
    }

    @Override
    public final void run() {
        Object target = this.b;
        int action = this.a_10;
        int moveIndex = 0;
        switch (action) {
            case 1:
                ((e0.j) target).a();
                return;
            case 2: {
                Set set = (LinkedHashSet) target;
                int ignored = p1_2.a.b;
                // Each item passes itself to m on the object its b() returns, in the set's
                // insertion order.
                for (n2_2 item : (Set<n2_2>) set) {
                    item.b().m(item);
                }
                return;
            }
            case 3:
                t2_2.w((t2_2) target);
                return;
            case 4:
                ((r1_2) target).f();
                return;
            case 5:
                ((s0_2.j) target).b();
                return;
            case 6:
                ((HandlerThread) target).quitSafely();
                return;
            case 7:
                a();
                return;
            case 8: {
                b0_2 player = (b0_2) target;
                // The callback is notified only while e0 is false; getClass makes a null J fail at
                // once.
                if (!player.e0) {
                    g0_2.a_2 callback = player.J;
                    callback.getClass();
                    callback.a(player);
                }
                return;
            }
            case 9: {
                PlayerControlView playerControlView = (PlayerControlView) target;
                float[] ignored = PlayerControlView.Q0;
                playerControlView.o();
                return;
            }
            case 10: {
                h5.p_2 layoutManager = (h5.p_2) target;
                ViewGroup controls = layoutManager.f;
                if (controls != null) {
                    ViewGroup overflow = layoutManager.g;
                    if (overflow != null) {
                        View container = layoutManager.a;
                        // Width inside the container's horizontal padding, the space the row has
                        // to fit in.
                        int availableWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                        // Move every overflowed child back into the main controls.
                        while (overflow.getChildCount() > 1) {
                            int childIndex = overflow.getChildCount() - 2;
                            View childAt = overflow.getChildAt(childIndex);
                            overflow.removeViewAt(childIndex);
                            controls.addView(childAt, 0);
                        }
                        View overflowButton = layoutManager.k;
                        if (overflowButton != null) {
                            overflowButton.setVisibility(View.GONE);
                        }
                        // Row width is i plus every controls child except the last, which is never
                        // moved.
                        int totalWidth = h5.p_2.d(layoutManager.i);
                        int movableCount = controls.getChildCount() - 1;
                        for (int i = 0; i < movableCount; i++) {
                            totalWidth += h5.p_2.d(controls.getChildAt(i));
                        }
                        // Example: available 300, i 50 and three movable children of 80 give 290,
                        // which fits; a fourth 80 gives 370, plus a 40 button 410, and children
                        // are taken from the front until 250 fits, here two.
                        if (totalWidth > availableWidth) {
                            if (overflowButton != null) {
                                overflowButton.setVisibility(View.VISIBLE);
                                totalWidth += h5.p_2.d(overflowButton);
                            }
                            // Collect leading children until the rest fits in the available width.
                            ArrayList list = new ArrayList<>();
                            for (int i = 0; i < movableCount; i++) {
                                View childAt = controls.getChildAt(i);
                                totalWidth -= h5.p_2.d(childAt);
                                list.add(childAt);
                                if (totalWidth <= availableWidth) {
                                    break;
                                }
                            }
                            if (!list.isEmpty()) {
                                controls.removeViews(0, list.size());
                                // Each moved view goes in just before the overflow's last child,
                                // keeping the order taken from controls.
                                for (; moveIndex < list.size(); moveIndex++) {
                                    int insertIndex = overflow.getChildCount() - 1;
                                    overflow.addView((View) list.get(moveIndex), insertIndex);
                                }
                            }
                            // After moving children the animator check below is skipped.
                            return;
                        }
                        View overflowShowing = layoutManager.h;
                        // Visibility 0 is VISIBLE: when all fits and h is shown, q is cancelled
                        // and r started, unless r is already running.
                        if (overflowShowing != null && overflowShowing.getVisibility() == 0) {
                            ValueAnimator animator = layoutManager.r;
                            if (!animator.isStarted()) {
                                layoutManager.q.cancel();
                                animator.start();
                            }
                        }
                    }
                }
                return;
            }
            case 11:
                k_2.g(target);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 12: {
                VoiceNameDialog voiceNameDialog = (VoiceNameDialog) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(voiceNameDialog, "this$0");
                // mDataBinding must be set before this runs; otherwise
                // UninitializedPropertyAccessException names it.
                WordCountBinding binding = voiceNameDialog.mDataBinding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
                ActivityStateChecker.focus(binding.editText);
                return;
            }
            case 13: {
                DiaryActivity diaryActivity = (DiaryActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diaryActivity, "this$0");
                diaryActivity.updateEditState(true);
                return;
            }
            case 14: {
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
                    // Only the first missing path is sent, under "from", as a missing video event;
                    // a list whose files all exist logs nothing.
                    instance.logEvent(bundle, "select_video_not_exists");
                }
                return;
            }
            case 15: {
                MVVMActivity mainActivity = (MainActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ((MainBottomBarBinding) mainActivity.getBinding()).mainBottomBarTab3.performClick();
                return;
            }
            default: {
                PinSettingActivity pinSettingActivity = (PinSettingActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinSettingActivity, "this$0");
                // The toast is shown before PinLockHelper.proceed gets the activity.
                ToastUtils.b(R.string.dv);
                PinLockHelper.proceed(pinSettingActivity);
                return;
            }
        }
    }
}
