/*
 * Describes one available decoder and decides whether it can play a track format, either directly
 * or through the fallback MIME type from CodecSelector.
 */
package app.codec;

import app.media.TrackFormat;

/**
 * A decoder the device offers, by name and the MIME type it decodes.
 */
public final class CodecEntry {
    public final String name;
    public final String mimeType;

    public CodecEntry(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /**
     * Whether this decoder can play [format]: its MIME type, or the type the format can fall back
     * to, must be this decoder's. Performance is not measured, so checkPerformance changes nothing.
     */
    public boolean supports(TrackFormat format, boolean checkPerformance) {
        if (format == null || format.mimeType == null) {
            return false;
        }
        // For example, an entry for audio/eac3 accepts an audio/eac3-joc track, because
        // alternativeMimeType maps that type to audio/eac3.
        return mimeType.equals(format.mimeType) || mimeType.equals(CodecSelector.alternativeMimeType(format));
    }
}
