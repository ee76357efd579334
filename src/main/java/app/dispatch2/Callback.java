/*
 * Runnable whose behaviour depends on the kind given at construction. Only kind 1 does anything;
 * every other kind runs as a no-op.
 */
package app.dispatch2;

import com.belritro.diarybook.main.service.KeepAliveService;

/**
 * A deferred action, picked by kind. Kind 1: the app came back to the foreground, so the
 * keep-alive notification service is started if the user allows it (starting it is only allowed
 * while the app is in the foreground).
 */
public final class Callback implements Runnable {

    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing is checked here; startKeepAliveIfAllowed alone decides whether the service may
        // start.
        if (kind == 1) {
            KeepAliveService.KeepAliveHelper.INSTANCE.startKeepAliveIfAllowed();
        }
    }
}
