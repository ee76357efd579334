// Stands in for androidx.media3.exoplayer.analytics.AnalyticsListener as R8 renamed it in the app (l3.b_2), with the callbacks the app fires.
package l3;

/** Hears player analytics events; every callback does nothing unless overridden. */
public interface b_2 {
    /** An analytics event the player fires (CallbackAdapter's default kind). */
    default void D0() {
    }

    /** An analytics event the player fires (CallbackDispatcher.invoke). */
    default void n0() {
    }
}
