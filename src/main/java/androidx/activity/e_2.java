package androidx.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentActivityHooks;

/**
 * Context callback; action 0 restores the activity result registry from the saved state, and
 * every other code casts the activity to FragmentActivity, so it must be one.
 */
public final class e_2 implements OnContextAvailableListener {
    public final int a;
    public final ComponentActivity b;

    public e_2(ComponentActivity activity, int action) {
        a = action;
        b = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int action = this.a;
        ComponentActivity componentActivity = this.b;
        switch (action) {
            case 0:
                // The saved registry state is consumed once; a second restore finds nothing.
                Bundle savedState = componentActivity.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
                if (savedState != null) {
                    componentActivity.getActivityResultRegistry().onRestoreInstanceState(savedState);
                }
                return;
            default:
                // A plain ComponentActivity with a nonzero action throws ClassCastException here.
                FragmentActivityHooks.onContextAvailable((FragmentActivity) componentActivity);
                return;
        }
    }
}
