/*
 * Static forwards to the progress dialog calls of app.ui.util.ImageCache, adding no state of their
 * own. dismiss needs no activity because the dialog it closes is the single shared one.
 */
package loading;

import androidx.fragment.app.FragmentActivity;

/**
 * Short names for the app's one shared progress dialog, kept by app.ui.util.ImageCache: show it,
 * show it with a message, or dismiss it.
 */
public final class ImageCache {
    private ImageCache() {
    }

    public static void show(FragmentActivity activity) {
        app.ui.util.ImageCache.showProgressDialog(activity);
    }

    public static void showMessage(FragmentActivity activity, String message) {
        app.ui.util.ImageCache.showProgressDialogWithMessage(activity, message);
    }

    public static void dismiss() {
        app.ui.util.ImageCache.dismissProgressDialog();
    }
}
