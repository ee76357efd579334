// Stands in for com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle as R8 renamed it in the app (ae.b_2).
package ae;

/** A listener registration. */
public interface b_2 {
}
