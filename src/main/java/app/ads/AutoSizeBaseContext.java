/*
 * Every resources lookup through this wrapper first reverts the adaptation and then returns the
 * same Resources object captured at construction.
 */
package app.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.j;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Context handed to the ad SDK: its resources keep the system density, undoing the app's
 * screen-size adaptation, so ad views are measured in real dp.
 */
public final class AutoSizeBaseContext extends ContextWrapper {

    /** The wrapped context's resources. */
    public final Resources resources;

    public AutoSizeBaseContext(Context base) {
        super(base);
        this.resources = base.getResources();
    }

    /**
     * Cancels the adaptation right away on the main thread; from another thread it is posted to
     * the main thread.
     */
    @Override
    public Resources getResources() {
        // Main-thread callers get resources on which cancelAdapt has already run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.cancelAdapt(resources);
        } else {
            // A new Handler is made on each call, and the resources are returned without waiting
            // for the posted work to run.
            new Handler(Looper.getMainLooper()).post(new j(this, 10));
        }
        return resources;
    }
}
