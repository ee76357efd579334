/*
 * A single Consumer whose behaviour is chosen by kind. Kind 0 treats target as a PacketProcessor
 * and the argument as a processing packet. Any other kind forwards a Configuration to the
 * configuration-change hook of the FragmentActivity held in target. Callers must pair each kind
 * with a target and an argument of the matching types, or the casts fail with ClassCastException.
 */
package imageprocessing;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import androidx.core.util.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0:
                {
                    PacketProcessor packetProcessor = (PacketProcessor) target;
                    PacketProcessor.ProcessingPacket processingPacket = (PacketProcessor.ProcessingPacket) t;
                    processingPacket.getProcessingRequest();
                    throw null;
                }
            default:
                androidx.fragment.app.FragmentActivityHooks.onConfigurationChanged((FragmentActivity) this.target, (Configuration) t);
                return;
        }
    }
}
