/*
 * Adapts one wrapped target object to several unrelated interfaces, so the same class serves as a
 * measurement event logger and context, a billing result callback, a task success and failure
 * listener and an instance provider. The constructor decides what the target is: a
 * MeasurementService, a CountDownLatch, a ViewGroup's overlay, a CallingAppInfo, an AtomicBoolean
 * or any object passed in. Each method casts target to the type it needs, so calling a method that
 * does not match the wrapped object throws ClassCastException.
 */
package credential;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.intent.ResultCallback;
import app.intent.ResultData;
import checks.NullChecks;
import environment.EnvironmentInfo;
import instances.SharedInstance;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import measurement.EventLogger;
import measurement.EventNames;
import measurement.MeasurementComponent;
import measurement.MeasurementConfig;
import measurement.MeasurementContext;
import measurement.MeasurementLogger;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.WorkerScheduler;
import providers.InstanceProvider;
import tasks.LogEventTask;
import timing.Clock;

/** Wraps a single target object and adapts it to several callback and provider interfaces. */
public class CallbackHolder implements ResultCallback, EventLogger, MeasurementContext, OnSuccessListener,
        OnFailureListener, InstanceProvider, adcache.NativeAdCache.Callback {
    public Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }

    @Override
    public void logEvent(String appId, String eventName, Bundle params) {
        // TextUtils.isEmpty treats null and "" alike; such an event is never posted, and a warning
        // is logged only when the component has a service, otherwise the event is dropped
        // silently.
        if (TextUtils.isEmpty(appId)) {
            MeasurementService service = ((MeasurementComponent) target).service;
            if (service != null) {
                MeasurementLogger logger = service.logger;
                MeasurementService.checkInitialized(logger);
                logger.warning.log("AppId not known when logging event", eventName);
                return;
            }
        } else {
            ((MeasurementComponent) target).getScheduler().post(new LogEventTask(this, appId, eventName, params));
        }
    }

    @Override
    public final void onResult(Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ResultData result = (ResultData) o;
        Intent data = result.data;
        // responseCode is field a of the value zzb.zze returns for this intent; it is both sent to
        // the receiver and checked below.
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.c;
        // Nothing is sent when the activity's receiver is null, and a null intent sends null
        // extras.
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.resultCode;
        // Logs unless resultCode is -1 (Activity.RESULT_OK) and responseCode is 0; either way the
        // activity finishes below.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode " + resultCode
                    + " and billing's responseCode: " + responseCode);
        }
        // Runs on every path, so the activity closes even when no receiver was set or the result
        // was not OK.
        activity.finish();
    }

    public final MeasurementConfig getConfig() {
        return ((MeasurementService) target).config;
    }

    public final EventNames getEventNames() {
        return ((MeasurementService) target).eventNames;
    }

    public final MeasurementPreferences getPreferences() {
        MeasurementPreferences preferences = ((MeasurementService) target).preferences;
        // Preferences and utils go through checkActive before being handed out, whereas the logger
        // and scheduler go through checkInitialized.
        MeasurementService.checkActive(preferences);
        return preferences;
    }

    public final MeasurementUtils getUtils() {
        MeasurementUtils utils = ((MeasurementService) target).utils;
        MeasurementService.checkActive(utils);
        return utils;
    }

    @Override
    public final Object get() {
        SharedInstance instance = SharedInstance.getInstance();
        NullChecks.checkProvided(instance);
        return instance;
    }

    /**
     * Runs the scheduler's own thread check after the same checkInitialized guard that
     * getScheduler applies.
     */
    public void checkThread() {
        WorkerScheduler scheduler = ((MeasurementService) target).scheduler;
        MeasurementService.checkInitialized(scheduler);
        scheduler.checkThread();
    }

    /**
     * onFailure and onSuccess both count the latch down, so either outcome releases it; the
     * exception or result is not inspected.
     */
    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(Object o) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Context, clock and environment are returned as stored, with none of the checks the logger
     * and scheduler get.
     */
    @Override
    public final Context getContext() {
        return ((MeasurementService) target).context;
    }

    @Override
    public final Clock getClock() {
        return ((MeasurementService) target).clock;
    }

    @Override
    public final EnvironmentInfo getEnvironment() {
        return ((MeasurementService) target).environment;
    }

    @Override
    public final MeasurementLogger getLogger() {
        MeasurementLogger logger = ((MeasurementService) target).logger;
        MeasurementService.checkInitialized(logger);
        return logger;
    }

    @Override
    public final WorkerScheduler getScheduler() {
        WorkerScheduler scheduler = ((MeasurementService) target).scheduler;
        MeasurementService.checkInitialized(scheduler);
        return scheduler;
    }

    /**
     * Builds a latch with count one, so the first onSuccess or onFailure brings it to zero; the
     * int argument does not affect the count.
     */
    public CallbackHolder(int i) {
        target = new CountDownLatch(1);
    }

    public CallbackHolder(MeasurementService service) {
        // Preconditions.checkNotNull throws NullPointerException, so a null service fails here
        // rather than at the first getter.
        Preconditions.checkNotNull(service);
        this.target = service;
    }

    /**
     * Wraps the group's ViewGroupOverlay, not the group itself.
     */
    public CallbackHolder(ViewGroup group) {
        target = group.getOverlay();
    }

    public CallbackHolder(CallingAppInfo info) {
        this.target = info;
    }

    public CallbackHolder() {
        target = new AtomicBoolean(false);
    }
}
