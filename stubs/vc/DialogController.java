// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManager (named vc.DialogController by the app's files); Play Core is not on Maven Central.
package vc;

import android.app.Activity;

/**
 * Starts the store's in-app update flow. There is no store connection in this build, so no flow
 * is ever started.
 */
public class DialogController {
    /**
     * Starts the update flow of the given type (0 flexible, 1 immediate) over the activity;
     * returns whether a flow was started, which is never the case here.
     */
    public boolean a(a_2 info, int updateType, Activity activity) {
        // This always returns false, whereas Play Core starts the flow when the update is allowed
        // for that type.
        return false;
    }
}
