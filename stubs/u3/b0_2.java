// Stands in for androidx.media3.exoplayer.source.ProgressiveMediaPeriod as R8 renamed it in the app (u3.b0_2); it loads nothing.
package u3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A period that loads a progressive (single file) stream. */
public final class b0_2 implements g0_2 {
    /** The request headers asking a server to interleave ICY (stream title) metadata. */
    public static final Map<String, String> f0;

    static {
        Map<String, String> headers = new HashMap<>();
        headers.put("Icy-MetaData", "1");
        f0 = Collections.unmodifiableMap(headers);
    }

    /** Told when the period wants to continue loading; null until the period is prepared. */
    public g0_2.a_2 J;
    /** Whether the period has been released. */
    public boolean e0;
    /** Whether preparation has finished. */
    public boolean prepared;

    /** Finishes preparing once nothing blocks it; a released or prepared period is left alone. */
    public void y() {
        if (e0 || prepared) {
            return;
        }
        // This marks the period prepared at once, without the track and seek map checks or the
        // prepared callback of the Media3 period.
        prepared = true;
    }
}
