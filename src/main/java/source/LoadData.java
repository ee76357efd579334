/*
 * An immutable record of what a load was for; the type fields are plain ints, the time range is in
 * milliseconds, and all values are stored exactly as passed.
 */
package source;

/** What a load was for: the kind of data and track, and the media time range it covers. */
public final class LoadData {
    public final int dataType;
    public final int trackType;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public LoadData(int dataType, int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
