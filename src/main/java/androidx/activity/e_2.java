package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Context callback; action 0 routes to ComponentActivity.u, and every other code casts the
 * activity to FragmentActivity, so it must be one.
 */
public final class e_2 implements e.b_2 {
    public final int a;
    public final ComponentActivity b;

    public e_2(ComponentActivity activity, int action) {
        a = action;
        b = activity;
    }

    @Override
    public final void a(Context context) {
        int action = this.a;
        ComponentActivity componentActivity = this.b;
        switch (action) {
            case 0:
                ComponentActivity.u(componentActivity, context);
                return;
            default:
                // A plain ComponentActivity with a nonzero action throws ClassCastException here.
                FragmentActivity.y((FragmentActivity) componentActivity, context);
                return;
        }
    }
}
