/*
 * Drops a lifecycle owner's entry from InterstitialHolderManager.activityListeners once its state
 * reaches DESTROYED, so the static map no longer holds that activity or its listener.
 */
package ad;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class InterstitialHolderDestroyObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner_, Lifecycle.Event event_) {
        if (lifecycleOwner_.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            InterstitialHolderManager.activityListeners.remove(lifecycleOwner_);
        }
    }
}
