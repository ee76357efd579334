// Stands in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger as R8 renamed it in the app (i.p_2).
package i;

/** Logs analytics events through the connector, with the Crashlytics origin. */
public final class p_2 {
    public final ae.a_2 a;

    public p_2(ae.a_2 connector) {
        this.a = connector;
    }
}
