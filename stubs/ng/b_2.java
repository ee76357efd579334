// Stands in for Firebase Performance's PendingPerfEvent as R8 renamed it in the app (ng.b_2).
package ng;

/** A metric waiting to be logged, with the app state it was taken in. */
public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object metric, Object appState) {
        this.a = metric;
        this.b = appState;
    }
}
