/*
 * Ties the ad's full-screen callbacks to the shared manager's isShowing and ad fields and passes
 * outcomes on to an optional ShowCallback.
 */
package appopen;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen events of the app-open ad shown over a lock screen: a dismissed ad is dropped and a
 * new one requested; the lock screen hears that the ad closed or failed.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AppOpenAdManager.ShowCallback showCallback;

    public FullScreenCallback(AppOpenAdManager manager, AppOpenAdManager.ShowCallback showCallback) {
        this.manager = manager;
        this.showCallback = showCallback;
    }

    @Override
    public void b() {
        // The ad is cleared before the reload so the same ad is not shown twice; onAdDismissed is
        // called before onAdClosed.
        manager.manager.ad = null;
        manager.manager.isShowing = false;
        if (showCallback != null) {
            showCallback.onAdDismissed();
            showCallback.onAdClosed();
        }
        manager.load();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only the showing flag is reset here; the ad stays held.
        manager.manager.isShowing = false;
        if (showCallback != null) {
            showCallback.onAdFailed();
        }
    }

    @Override
    public void e() {
        // isShowing is set here and cleared by b() and by a failure to show.
        manager.manager.isShowing = true;
    }
}
