// Stands in for Crashlytics' AnalyticsDeferredProxy as R8 renamed it in the app (je.a_2).
package je;

import java.util.ArrayList;
import java.util.List;

/** Buffers breadcrumb handlers until analytics is available; then a and b are set. */
public final class a_2 {
    /** The event logger, once analytics is available. */
    public le.c_2 a;
    /** The breadcrumb source, once analytics is available. */
    public a0.d_2 b;
    /** Handlers registered before analytics was available. */
    public final List<me.a_2> c = new ArrayList<>();
}
