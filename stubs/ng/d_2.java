// Stands in for a library class R8 renamed ng.d_2 in the app; the app reads its controller and enabled flag.
package ng;

/** A source whose enabled flag J picks the value set of its controller E. */
public class d_2 {
    public final c_2 E;
    public boolean J;

    public d_2(c_2 controller) {
        this.E = controller;
    }

    /** Metrics logged so far, each with its app state; no performance backend sends them. */
    public final java.util.List<b_2> logged = new java.util.ArrayList<>();

    /** Logs the metric taken in appState. */
    public synchronized void d(Object metric, Object appState) {
        logged.add(new b_2(metric, appState));
    }
}
