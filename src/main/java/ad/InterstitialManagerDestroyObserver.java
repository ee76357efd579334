/*
 * Removes a lifecycle owner's callback from InterstitialAdManager.activityListeners once its state
 * reaches DESTROYED, so the static map stops holding the destroyed activity.
 */
package ad;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class InterstitialManagerDestroyObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner_, Lifecycle.Event event_) {
        if (lifecycleOwner_.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            InterstitialAdManager.activityListeners.remove(lifecycleOwner_);
        }
    }
}
