/*
 * Builds an ACTION_SEND intent and wraps it in a chooser.
 */
package com.belritro.zandroid.projectcore.util.blankj;

import android.content.Intent;

import app.evlezo.AppContext;

/** Hands content to other apps through the system share sheet. */
public final class ShareUtils {
    private ShareUtils() {
    }

    /** Opens the share sheet for plain text; started from the application, so as a new task. */
    public static void shareText(String content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(send, "");
        // Without this flag, startActivity from a non-Activity context throws an
        // AndroidRuntimeException.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApp().startActivity(chooser);
    }
}
