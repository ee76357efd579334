// Stands in for Crashlytics' CrashlyticsAnalyticsListener as R8 renamed it in the app (je.b_2).
package je;

/** Hears analytics events; breadcrumbs go to b, events to a once they are set. */
public final class b_2 {
    public le.c_2 a;
    public a0.d_2 b;
}
