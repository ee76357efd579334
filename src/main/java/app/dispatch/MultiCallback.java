/*
 * Registry event whose mode picks the call. Mode 0 reports onStateCode, and mode 1 reports
 * onPositionChanging then onPositionChanged. Any other mode treats the listener as a playback
 * control listener and reports the media entry in target along with the stored code.
 */
package app.dispatch;

import events.ListenerRegistry;

import playback.PlayerImpl;

import player.MediaEntry;
import player.PlaybackControl;

public final class MultiCallback implements ListenerRegistry.Event {

    public final int mode;
    public final Object target;
    public final int code;

    /**
     * The arguments come in the order code, mode, target, which differs from the field order.
     */
    public MultiCallback(int code, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.code = code;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                ((PlayerEventListener) listener).onStateCode();
                return;
            case 1: {
                PlayerEventListener playerListener = (PlayerEventListener) listener;
                // For the same listener, changing is always delivered before changed.
                playerListener.onPositionChanging();
                playerListener.onPositionChanged();
                return;
            }
            default: {
                MediaEntry item = (MediaEntry) this.target;
                PlaybackControl.Listener controlListener = (PlaybackControl.Listener) listener;
                int defaultCode = PlayerImpl.DEFAULT_CODE;
                controlListener.onItemChanged(item, code);
                return;
            }
        }
    }
}
