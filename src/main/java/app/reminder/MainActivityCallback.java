/*
 * Fallback for InterstitialHolderManager: when the ad flow requests the next step, it runs the
 * held MainActivity's pending actions.
 */
package app.reminder;

import com.belritro.diarybook.main.ui.main.MainActivity;

import ad.InterstitialHolderManager;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCallback implements InterstitialHolderManager.ShowFallbackListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestNext() {
        // forces MainActivity class initialisation
        int marker = MainActivity.staticMarker;
        MainActivity activity = this.activity;
        // Throws if the activity reference is null, before handlePendingActions is called.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.handlePendingActions();
    }
}
