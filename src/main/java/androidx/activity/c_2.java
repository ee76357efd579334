package androidx.activity;

/**
 * Supplier whose b() reports the held activity fully drawn and returns null; it is the callback
 * of the activity's FullyDrawnReporter.
 */
public final class c_2 implements kotlin.jvm.functions.Function0<Object> {
    public final ComponentActivity a;

    public c_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        return b();
    }

    public final Object b() {
        a.reportFullyDrawn();
        return null;
    }
}
