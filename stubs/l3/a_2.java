// Stands in for androidx.media3.exoplayer.analytics.AnalyticsCollector as R8 renamed it in the app (l3.a_2), with the call the app makes.
package l3;

/** Collects player events for analytics listeners. */
public interface a_2 {
    /** The DRM keys of the period in window windowIndex were loaded. */
    void i0(int windowIndex, u3.u_2.b_2 periodId);
}
