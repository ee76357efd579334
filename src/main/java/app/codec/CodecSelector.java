/*
 * Helpers for choosing a decoder: a pattern for profile and level tokens, a scoring interface, and
 * the fallback MIME type a base decoder can play.
 */
package app.codec;

import java.util.regex.Pattern;

import app.media.TrackFormat;

/**
 * Picking decoders for a track.
 */
public final class CodecSelector {

    private CodecSelector() {
    }

    /** A codec profile or level token: an optional non-digit prefix and a number ("L120", "5"). */
    public static final Pattern PATTERN = Pattern.compile("^\\D?(\\d+)$");

    /** Rates how well a decoder fits; higher is better, 0 means it cannot be used. */
    public interface Scorer {
        int isMatch(Object codec);
    }

    /**
     * The MIME type a decoder for the base format can also play the track with: Dolby Atmos in
     * E-AC-3 ("audio/eac3-joc") plays on E-AC-3 decoders, Dolby Vision on HEVC decoders. Null when
     * there is none.
     */
    public static String alternativeMimeType(TrackFormat format) {
        // A switch on a null String throws NullPointerException, so null is answered first.
        if (format == null || format.mimeType == null) {
            return null;
        }
        switch (format.mimeType) {
            case "audio/eac3-joc":
                return "audio/eac3";
            case "video/dolby-vision":
                return "video/hevc";
            default:
                return null;
        }
    }
}
