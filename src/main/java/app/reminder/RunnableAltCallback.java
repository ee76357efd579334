/*
 * Fallback for InterstitialAdManager that runs a supplied action when the ad flow requests the
 * next step.
 */
package app.reminder;

import com.belritro.diarybook.main.ui.main.MainActivity;

import ad.InterstitialAdManager;
import app.dispatch2.Callback;

public final class RunnableAltCallback implements InterstitialAdManager.ShowFallbackCallback {
    public final Runnable action;

    public RunnableAltCallback(Callback action) {
        this.action = action;
    }

    @Override
    public final void onRequestNext() {
        // forces MainActivity class initialisation
        int marker = MainActivity.staticMarker;
        Runnable action = this.action;
        // A null action is allowed; the request is then ignored.
        if (action != null) {
            action.run();
        }
    }
}
