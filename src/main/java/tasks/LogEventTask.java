/*
 * Keeps an event so it can be recorded later. run casts the holder's target to
 * MeasurementComponent and passes it appId, eventName and params.
 */
package tasks;

import android.os.Bundle;

import credential.CallbackHolder;
import measurement.MeasurementComponent;

/** Records one event on the measurement worker, for the component the holder wraps. */
public final class LogEventTask implements Runnable {
    private final CallbackHolder holder;
    private final String appId;
    private final String eventName;
    private final Bundle params;

    public LogEventTask(CallbackHolder holder, String appId, String eventName, Bundle params) {
        this.holder = holder;
        this.appId = appId;
        this.eventName = eventName;
        this.params = params;
    }

    /**
     * A holder.target that is not a MeasurementComponent throws ClassCastException. The Bundle
     * kept is the caller's own object, so edits made to it before run reach recordEvent.
     */
    @Override
    public void run() {
        ((MeasurementComponent) holder.target).recordEvent(appId, eventName, params);
    }
}
