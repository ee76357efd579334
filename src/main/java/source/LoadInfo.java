/*
 * An immutable record of a finished load: the Uri, an elapsed realtime timestamp, the duration in
 * milliseconds and the byte count, stored as passed.
 */
package source;

import android.net.Uri;

/** How a load went: what was loaded, how long it took and how many bytes it read. */
public final class LoadInfo {
    public final Uri uri;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadInfo(Uri uri, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        this.uri = uri;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
