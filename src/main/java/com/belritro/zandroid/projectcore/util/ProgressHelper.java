/*
 * All dialog work goes through onMain, which runs it at once on the main thread or posts it there.
 * showLoading always dismisses the previous dialog first. The weakly held shown reference is the
 * only state shared between show, hide and isShowing.
 */
package com.belritro.zandroid.projectcore.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * The app's single blocking "loading" indicator: a small dialog with a spinning progress bar over
 * the given activity. Only one is shown at a time; showing again moves it to the new activity.
 * Calls may come from any thread; the dialog is handled on the main thread.
 */
public final class ProgressHelper {
    /**
     * Posts from other threads run in the order they were posted, so a show followed by a hide
     * keeps that order.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so that a dialog left open does not keep its activity alive through this static
     * field.
     */
    private static WeakReference<Dialog> shown;

    private ProgressHelper() {
    }

    /** Shows the loading dialog over activity; cancelable lets back or an outside tap close it. */
    public static void showLoading(Activity activity, boolean cancelable) {
        onMain(() -> {
            hideNow();
            // The old dialog is dismissed even when the new activity is unusable, since a dialog
            // cannot be shown on a finishing or destroyed activity.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog dialog = new Dialog(activity);
            FrameLayout frame = new FrameLayout(activity);
            ProgressBar progressBar = new ProgressBar(activity);
            frame.addView(progressBar, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog.setContentView(frame);
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the spinner visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            shown = new WeakReference<>(dialog);
        });
    }

    /** Same as showLoading: the name some callers use. */
    public static void setLoading(Activity activity, boolean cancelable) {
        showLoading(activity, cancelable);
    }

    public static void hideLoading() {
        onMain(ProgressHelper::hideNow);
    }

    /** True while the loading dialog is on screen. */
    public static boolean isShowing() {
        // Reads shown directly rather than through onMain, so on a background thread a show that
        // is still posted reads as false.
        Dialog dialog = shown == null ? null : shown.get();
        return dialog != null && dialog.isShowing();
    }

    private static void hideNow() {
        Dialog dialog = shown == null ? null : shown.get();
        // Cleared before dismissing, so no stale reference remains even if dismiss throws.
        shown = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // The window was already gone with its activity.
            }
        }
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
