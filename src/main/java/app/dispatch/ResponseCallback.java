/*
 * Registry event that hands the stored load data to the listener's onLoadError. Only the response
 * is kept, so the error, load info and canceled flag never reach the listener.
 */
package app.dispatch;

import events.ListenerRegistry;

import source.LoadData;
import source.LoadInfo;

import java.io.IOException;

public final class ResponseCallback implements ListenerRegistry.Event {
    public final LoadData response;

    public ResponseCallback(PlayerEventListener.EventTime eventTime, LoadInfo loadInfo, LoadData response,
            IOException error, boolean canceled) {
        this.response = response;
    }

    @Override
    public final void invoke(Object listener) {
        LoadData response = this.response;
        ((PlayerEventListener) listener).onLoadError(response);
    }
}
