// Stands in for com.google.firebase.analytics.connector.AnalyticsConnector as R8 renamed it in the app (ae.a_2).
package ae;

/** Connection to Google Analytics for Firebase. */
public interface a_2 {
    /** Registers a listener for events of origin; null when one is already registered. */
    b_2 a(String origin, Object listener);
}
