/*
 * Wraps one stored object whose meaning depends on the constructor used: an event time for the
 * registry event, or a consent listener for consent form failures. As a registry event it only
 * calls onTimeUpdate. When the consent form fails to load, it notifies the listener through
 * onSuccess if one was given, and then logs the error code and message.
 */
package app.dispatch;

import app.ads.ConsentRegionChecker;

import com.belritro.zandroid.projectcore.util.blankj.LogUtils;

import events.ListenerRegistry;

import consent.FormFailureListener;
import consent.LoadFailure;

public final class ConsentCallback implements ListenerRegistry.Event, FormFailureListener {
    public final Object callback;

    public ConsentCallback(PlayerEventListener.EventTime eventTime, long timeMillis) {
        this.callback = eventTime;
    }

    public ConsentCallback(long timeMillis, ConsentRegionChecker.ConsentListener callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onTimeUpdate();
    }

    @Override
    public final void onConsentFormLoadFailure(LoadFailure formError) {
        ConsentRegionChecker.ConsentListener listener = (ConsentRegionChecker.ConsentListener) this.callback;

        long now = System.currentTimeMillis();
        // The listener is null only when built that way; the error is still logged in that case.
        if (listener != null) {
            listener.onSuccess();
        }

        // The logged text reads "...failed error code = <code> message = <message>".
        StringBuilder message = new StringBuilder();
        message.append("requestConsentInfoUpdate loadConsentForm failed error code = ");
        message.append(formError.code);
        message.append(" message = ");
        message.append(formError.message);
        LogUtils.log(message.toString());
    }
}
