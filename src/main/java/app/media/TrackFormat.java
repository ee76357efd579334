/*
 * An immutable holder for one media track's MIME type string.
 */
package app.media;

/**
 * Format of a media track: its MIME type (for example "video/avc" or "audio/eac3-joc").
 */
public final class TrackFormat {
    public final String mimeType;

    public TrackFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
