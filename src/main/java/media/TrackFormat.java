/*
 * An immutable holder of one track's properties for the labelling code. Every field is public and
 * final and set once in the constructor. Readers test each field before using it in label text.
 */
package media;

/**
 * The format of one media track, as far as track labels need it. A value that is not known is -1
 * for numbers and null for text. roleFlags is a bit set: 2 alternate, 4 supplementary, 8
 * commentary, 0x40 and 0x400 description tracks.
 */
public final class TrackFormat {
  /**
   * The constructor does not check values, so callers must pass this sentinel themselves for
   * unknown numbers.
   */
  public static final int NO_VALUE = -1;

  public final String id;
  public final String label;
  public final String language;
  /**
   * Test one role with a mask. For example, (roleFlags & 8) != 0 means commentary, and a value of
   * 0x0C carries both supplementary and commentary.
   */
  public final int roleFlags;
  public final int bitrate;
  public final String codecs;
  public final String sampleMimeType;
  public final int width;
  public final int height;
  public final int channelCount;
  public final int sampleRate;

  public TrackFormat(String id, String label, String language, int roleFlags, int bitrate,
      String codecs, String sampleMimeType, int width, int height, int channelCount,
      int sampleRate) {
    this.id = id;
    this.label = label;
    this.language = language;
    this.roleFlags = roleFlags;
    this.bitrate = bitrate;
    this.codecs = codecs;
    this.sampleMimeType = sampleMimeType;
    this.width = width;
    this.height = height;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
  }
}
