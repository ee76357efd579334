/*
 * Runs one deferred task with a context picked by an integer kind; every kind other than 6 does
 * nothing.
 */
package androidx.activity;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * A background step on the application context; kind 6 writes the app's install profile.
 */
public final class h_2 implements Runnable {
    public final Context context;
    public final int kind;

    public h_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            // Writes the profile with the context held by this task.
            ProfileInstaller.writeProfile(context);
        }
    }
}
