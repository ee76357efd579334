/*
 * Copies text through the application context, so it works without an Activity.
 */
package com.belritro.zandroid.projectcore.util.blankj;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.evlezo.AppContext;

/** Puts text on the system clipboard. */
public final class ClipboardHelper {
    private ClipboardHelper() {
    }

    public static void copy(CharSequence text) {
        ClipboardManager clipboard =
                (ClipboardManager) AppContext.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy is silently skipped.
        if (clipboard != null) {
            // The clip's label is the app's package name.
            clipboard.setPrimaryClip(ClipData.newPlainText(AppContext.getApp().getPackageName(), text));
        }
    }
}
