/*
 * Defers the release of either a MediaCodec or a VideoDecoder as a Runnable. The constructor used
 * sets kind, which run() uses to cast target back to the right class.
 */
package app.camera;

import android.media.MediaCodec;

import decoder.VideoDecoder;

public final class CodecTask
implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public CodecTask(boolean flag, MediaCodec mediaCodec) {
        // Kind 0 releases the codec only when flag is true and the codec is non-null; otherwise
        // run() does nothing.
        this.kind = 0;
        this.flag = flag;
        this.target = mediaCodec;
    }

    public CodecTask(VideoDecoder decoder) {
        this.kind = 1;
        this.target = decoder;
        // Kind 1 always passes false to release, since flag is fixed here.
        this.flag = false;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MediaCodec codec = (MediaCodec) target;
                if (flag && codec != null) {
                    codec.release();
                }
                return;
            }
            default: {
                VideoDecoder decoder = (VideoDecoder) target;
                Object lock = VideoDecoder.LOCK;
                decoder.release(flag);
                return;
            }
        }
    }
}
