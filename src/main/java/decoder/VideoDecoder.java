/*
 * Holds a decoder and its surface so both can be released together, under one lock shared by every
 * instance. release clears each field after releasing it.
 */
package decoder;

import android.media.MediaCodec;
import android.view.Surface;

/** A MediaCodec video decoder and the surface it renders to. */
public class VideoDecoder {
    /** Guards creating and releasing decoders. */
    public static final Object LOCK = new Object();

    private MediaCodec codec;
    private Surface surface;

    public VideoDecoder(MediaCodec codec, Surface surface) {
        this.codec = codec;
        this.surface = surface;
    }

    /**
     * Releases the codec; the output surface is released too unless keepSurface is set. Calling
     * it again does nothing.
     */
    public void release(boolean keepSurface) {
        synchronized (LOCK) {
            if (codec != null) {
                codec.release();
                codec = null;
            }
            // With keepSurface true the surface stays, and a later call with false still releases
            // it.
            if (!keepSurface && surface != null) {
                surface.release();
                surface = null;
            }
        }
    }
}
