/*
 * Plain mutable counters with no locking; every field starts at zero.
 */
package playback;

/** Counts of a decoder's work, reported to listeners while it plays. */
public final class DecoderStats {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
