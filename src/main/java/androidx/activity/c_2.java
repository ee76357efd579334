package androidx.activity;

/**
 * Supplier whose b() returns ComponentActivity.v(a) for the held activity.
 */
public final class c_2 implements functions.a_2 {
    public final ComponentActivity a;

    public c_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Object b() {
        return ComponentActivity.v(a);
    }
}
