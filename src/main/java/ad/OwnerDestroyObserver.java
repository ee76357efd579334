/*
 * Removes a destroyed lifecycle owner from the callbacks map of the AdManager it was built with;
 * it checks on every lifecycle event and acts only when the current state is DESTROYED.
 */
package ad;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerDestroyObserver implements LifecycleEventObserver {
    public final AdManager owner;

    public OwnerDestroyObserver(AdManager manager_) {
        this.owner = manager_;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner_, Lifecycle.Event event_) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        if (lifecycleOwner_.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            this.owner.callbacks.remove(lifecycleOwner_);
        }
    }
}
