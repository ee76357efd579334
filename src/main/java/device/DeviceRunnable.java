/*
 * Runs one deferred device callback chosen by its kind code; kind 3 is the only one handled.
 */
package device;

import capture.PlaybackRequest;

/**
 * Deferred device callback picked by kind. Kind 3 tells an image reader's listener that the reader
 * has a new image; the target must be the reader and the argument the listener.
 */
public final class DeviceRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeviceRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((PlaybackRequest.Listener) argument).onImageAvailable((PlaybackRequest) target);
                return;
            default:
                // Any other kind fails when run, not when the runnable is constructed.
                throw new IllegalStateException("Unknown device callback kind " + kind);
        }
    }
}
