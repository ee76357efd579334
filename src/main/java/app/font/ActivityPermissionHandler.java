/*
 * Holds an Activity and a mutable DialogController slot, with no behavior of its own.
 */
package app.font;

import android.app.Activity;

import vc.DialogController;

public final class ActivityPermissionHandler {
    public final Activity activity;
    public DialogController helper;

    public ActivityPermissionHandler(Activity activity) {
        this.activity = activity;
    }
}
