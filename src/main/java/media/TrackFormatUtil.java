/*
 * Maps MIME types and codec strings to the track type constants. getTrackType checks the top-level
 * prefix first, then a fixed list of application types. The codec helpers turn each
 * comma-separated codec into a MIME type with getMimeTypeFromCodec and keep the first whose
 * getTrackType matches. All matching lowercases with Locale.ROOT, so letter case never matters.
 */
package media;

import java.util.Locale;

/**
 * Reads track kinds from MIME types and RFC 6381 codec strings. Track types: 1 audio, 2 video, 3
 * text, 4 image, 5 metadata, -1 unknown.
 */
public final class TrackFormatUtil {
  public static final int TRACK_TYPE_UNKNOWN = -1;
  public static final int TRACK_TYPE_AUDIO = 1;
  public static final int TRACK_TYPE_VIDEO = 2;
  public static final int TRACK_TYPE_TEXT = 3;
  public static final int TRACK_TYPE_IMAGE = 4;
  public static final int TRACK_TYPE_METADATA = 5;

  /**
   * The class has only static members, and the private constructor stops instances.
   */
  private TrackFormatUtil() {
  }

  /** The track type of a MIME type such as "video/avc"; -1 for null or an unknown type. */
  public static int getTrackType(String mimeType) {
    if (mimeType == null || mimeType.isEmpty()) {
      return TRACK_TYPE_UNKNOWN;
    }
    // Locale.ROOT keeps lowercasing the same under every default locale. With a Turkish default,
    // for instance, "VIDEO/AVC" would not lower to "video/avc".
    String mime = mimeType.toLowerCase(Locale.ROOT);
    // Prefixes are tested before the switch, so "text/vtt" counts as text without being listed.
    // Application types need an exact entry below.
    if (mime.startsWith("audio/")) {
      return TRACK_TYPE_AUDIO;
    }
    if (mime.startsWith("video/")) {
      return TRACK_TYPE_VIDEO;
    }
    if (mime.startsWith("text/")) {
      return TRACK_TYPE_TEXT;
    }
    if (mime.startsWith("image/")) {
      return TRACK_TYPE_IMAGE;
    }
    // The switch matches the whole lowered string. A type carrying parameters, such as
    // "application/id3; x=y", falls to default and is unknown.
    switch (mime) {
      case "application/cea-608":
      case "application/cea-708":
      case "application/x-mp4-cea-608":
      case "application/x-subrip":
      case "application/ttml+xml":
      case "application/x-quicktime-tx3g":
      case "application/x-mp4-vtt":
      case "application/x-rawcc":
      case "application/vobsub":
      case "application/pgs":
      case "application/dvbsubs":
        return TRACK_TYPE_TEXT;
      case "application/id3":
      case "application/x-emsg":
      case "application/x-scte35":
      case "application/x-camera-motion":
        return TRACK_TYPE_METADATA;
      default:
        return TRACK_TYPE_UNKNOWN;
    }
  }

  /** The first video MIME type named by a comma-separated codecs string, or null. */
  public static String getVideoMimeType(String codecs) {
    return firstMimeOfType(codecs, TRACK_TYPE_VIDEO);
  }

  /** The first audio MIME type named by a comma-separated codecs string, or null. */
  public static String getAudioMimeType(String codecs) {
    return firstMimeOfType(codecs, TRACK_TYPE_AUDIO);
  }

  private static String firstMimeOfType(String codecs, int trackType) {
    if (codecs == null) {
      return null;
    }
    // split keeps empty pieces, and getMimeTypeFromCodec returns null for them after trimming.
    // Example: asking for video from "mp4a.40.2, avc1.64001F" skips "audio/mp4a-latm" (type 1) and
    // returns "video/avc" (type 2).
    for (String codec : codecs.split(",")) {
      String mime = getMimeTypeFromCodec(codec);
      if (mime != null && getTrackType(mime) == trackType) {
        return mime;
      }
    }
    return null;
  }

  /** The MIME type of one codec string such as "avc1.64001F" or "mp4a.40.2"; null if unknown. */
  public static String getMimeTypeFromCodec(String codec) {
    if (codec == null) {
      return null;
    }
    // Trimming lets codecs split from "a, b" match despite the leading space. Lowercasing makes
    // "AVC1.64001F" match as well.
    String c = codec.trim().toLowerCase(Locale.ROOT);
    if (c.isEmpty()) {
      return null;
    }
    // Only the prefix is tested, so the profile and level after the first dot are never read.
    // "avc1.64001F" and plain "avc1" both give video/avc.
    if (c.startsWith("avc1") || c.startsWith("avc3")) return "video/avc";
    if (c.startsWith("hev1") || c.startsWith("hvc1")) return "video/hevc";
    if (c.startsWith("dvav") || c.startsWith("dva1") || c.startsWith("dvhe") || c.startsWith("dvh1")) return "video/dolby-vision";
    if (c.startsWith("av01")) return "video/av01";
    if (c.startsWith("vp9") || c.startsWith("vp09")) return "video/x-vnd.on2.vp9";
    if (c.startsWith("vp8") || c.startsWith("vp08")) return "video/x-vnd.on2.vp8";
    if (c.startsWith("s263")) return "video/3gpp";
    if (c.startsWith("mp4v")) return "video/mp4v-es";
    if (c.startsWith("mp4a")) return "audio/mp4a-latm";
    if (c.startsWith("ac-3") || c.startsWith("dac3")) return "audio/ac3";
    if (c.startsWith("ec-3") || c.startsWith("dec3")) return "audio/eac3";
    if (c.startsWith("ac-4") || c.startsWith("dac4")) return "audio/ac4";
    if (c.startsWith("dtsc")) return "audio/vnd.dts";
    // The value keeps its profile parameter, and getTrackType still reads it as audio because it
    // starts with "audio/".
    if (c.startsWith("dtse")) return "audio/vnd.dts.hd;profile=lbr";
    if (c.startsWith("dtsh") || c.startsWith("dtsl")) return "audio/vnd.dts.hd";
    if (c.startsWith("opus")) return "audio/opus";
    if (c.startsWith("vorbis")) return "audio/vorbis";
    if (c.startsWith("flac")) return "audio/flac";
    if (c.startsWith("alac")) return "audio/alac";
    // getTrackType lists this application type under text.
    if (c.startsWith("stpp")) return "application/ttml+xml";
    if (c.startsWith("wvtt")) return "text/vtt";
    return null;
  }
}
