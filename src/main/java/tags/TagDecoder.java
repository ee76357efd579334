/*
 * A holder that cannot be instantiated, for FrameFilter, which ID3 decoding asks about each frame
 * using the version and up to four id characters.
 */
package tags;

/** Holds the frame filter type of the ID3 tag decoder. */
public final class TagDecoder {
    private TagDecoder() {
    }

    /**
     * Chooses which ID3 frames to decode, by the tag's major version and the frame id's four
     * characters (id3 is 0 for the three-character ids of version 2).
     */
    public interface FrameFilter {
        boolean matchesFileSignature(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
