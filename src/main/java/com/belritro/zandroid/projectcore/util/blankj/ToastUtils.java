/*
 * Shows toast messages from any thread, and always builds and shows them on the main thread. Every
 * public entry point ends in show(CharSequence, int). The resource-id variants first resolve their
 * string through the application context. One static toast reference is shared across calls, so
 * each new toast cancels the one before it. That reference is read and written only inside the
 * runnable that runs on the main looper.
 */
package com.belritro.zandroid.projectcore.util.blankj;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.evlezo.AppContext;

/**
 * Shows toasts from any thread: the toast is made on the main thread, and a new toast replaces the
 * one still showing. {@code b} is the short toast for a string resource and {@code a} the toast for
 * a text with a given duration, the names some callers use.
 */
public final class ToastUtils {
    /**
     * Posts to the main looper's queue, so toasts posted one after another show in the order they
     * were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(int resId) {
        // The text is resolved on the calling thread before anything is posted, so an unknown
        // resId throws Resources.NotFoundException to the caller.
        show(AppContext.getApp().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void b(int resId) {
        show(resId);
    }

    public static void a(CharSequence text, int duration) {
        show(text, duration);
    }

    /** Shows text for duration (Toast.LENGTH_SHORT or LENGTH_LONG); empty text shows nothing. */
    public static void show(CharSequence text, int duration) {
        // Null or empty text returns before anything is posted, so the toast already showing stays
        // up.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable showIt = () -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(AppContext.getApp(), text,
                    duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            current.show();
        };
        // On the main thread the toast shows before show returns; from any other thread it is
        // queued and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            MAIN.post(showIt);
        }
    }
}
