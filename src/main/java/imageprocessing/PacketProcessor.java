/*
 * Declares the packet type this processor works on: a ProcessingPacket exposes an image and its
 * request. Two entry points take an InputPacket, one returning an image and the other a save
 * result.
 */
package imageprocessing;

import camera.ImageProxy;
import app.camera.SaveRequest;

public final class PacketProcessor {
    public final SaveRequest.Result processAsync(InputPacket inputPacket) {
        throw null;
    }

    public final ImageProxy process(InputPacket inputPacket) {
        throw null;
    }

    public abstract static class ProcessingPacket {
        public abstract ImageProxy getImageProxy();

        public abstract ProcessingRequest getProcessingRequest();
    }
}
