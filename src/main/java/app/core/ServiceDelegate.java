/*
 * Adapts one untyped delegate object to many callback and provider interfaces, each method casting
 * delegate to the type that interface needs, so an instance only works for the methods matching
 * what it was built with and a mismatch throws ClassCastException. Several methods fan out over a
 * BufferedLoader array, combining positions by minimum and driving loading until no loader
 * advances. Others forward WebView factory calls through boundary casts, turn analytics events
 * into breadcrumb strings, reschedule token refresh with backoff, prune pack directories, route
 * log calls by severity and dispatch overlay events.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import adload.AdRequestFactory;
import adload.AdResult;

import adsconfig.AdsFlagRegistry;

import analytics.EventReceiver;

import app.evlezo.PackStatesSource;

import auth.TokenRefreshOwner;

import boundary.BoundaryCasts;

import breadcrumbs.CrumbHandler;
import breadcrumbs.CrumbSource;

import base.Checks;

import clock.WallClock;

import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzfvc;
import com.google.android.gms.internal.ads.zzfvd;
import com.google.android.gms.internal.ads.zzgdk;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.config.RemoteConfigManager;

import concurrent.ListenableResult;

import downloads.DownloadInfo;
import downloads.FileCallback;

import errors.TokenRefreshException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import logs.TaggedLogger;

import measurement.ClientContext;
import measurement.CodeState;
import measurement.CodeStates;
import measurement.EventDispatcher;
import measurement.EventInterceptor;
import measurement.LogChannel;
import measurement.LoggerHost;

import media.BufferedLoader;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import overlay.OverlayBridge;
import overlay.OverlayEventTask;

import perfconfig.RemoteConfigModule;

import playcore.InstanceProvider;

import com.google.android.gms.tasks.OnSuccessListener;

import provider.ValueProvider;

import splitconfig.ErrorListReader;
import splitconfig.SectionParser;

import splitinstall.ContextHolder;
import splitinstall.SplitInstallClient;
import splitinstall.SplitInstallDefaults;

import kotlin.jvm.internal.Intrinsics;

import tokens.RecaptchaTokenCall;
import tokens.TokenRefresher;

import transfer.FileCollector;

import webkit.WebViewFactoryAdapter;

public final class ServiceDelegate implements zzgea, EventInterceptor, OnSuccessListener,
        FileCallback, InstanceProvider, Continuation, EventReceiver,
        CrumbSource, ValueProvider, BufferedLoader, WebViewFactoryAdapter,
        zzfvd, zzgdk, zzv,
        SectionParser, OnFailureListener {

    /**
     * Set by the constructor, and within this class reassigned only by registerHandler; its
     * runtime type decides which interface methods can run without a ClassCastException.
     */
    public Object delegate;

    public ServiceDelegate(Object obj) {
        this.delegate = obj;
    }

    /**
     * Converts a Firebase Analytics event to a JSON string breadcrumb.
     */
    public static String toJsonEvent(Bundle bundle, String eventName) throws JSONException {
        // Copies every bundle entry into a parameters object, giving e.g.
        // {"name":"view","parameters":{"id":7}} for an event named view with id 7.
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        JSONObject event = new JSONObject();
        event.put("name", eventName);
        event.put("parameters", params);
        return event.toString();
    }

    public static ServiceDelegate fromCode(String code) {
        CodeState phase;
        // A null, empty or multi-character code such as "ab" falls back to UNINITIALIZED; only a
        // single character is parsed.
        if (TextUtils.isEmpty(code) || code.length() > 1) {
            phase = CodeState.UNINITIALIZED;
        } else {
            phase = CodeStates.parse(code.charAt(0));
        }
        return new ServiceDelegate(phase);
    }

    @Override
    public void interceptEvent(String origin, String name, Bundle params) {
        // Any non-empty origin is rejected after dereferencing the dispatcher's host; only a null
        // or empty origin is logged, as an "auto" event.
        if (!TextUtils.isEmpty(origin)) {
            ((ClientContext) ((EventDispatcher) this.delegate).host).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventDispatcher receiver = (EventDispatcher) this.delegate;
        ((WallClock) receiver.getClock()).getClass();
        // The timestamp comes from System.currentTimeMillis; getClock is only dereferenced to fail
        // fast on null.
        receiver.logEvent("auto", name, params, true, true, System.currentTimeMillis());
    }

    @Override
    public void onFile(DownloadInfo packInfo, File file, boolean isLast) {
        // Every file is collected; a file not marked last clears the completed flag, and nothing
        // here sets it back to true.
        FileCollector holder = (FileCollector) this.delegate;
        ((Set) holder.files).add(file);
        if (!isLast) {
            ((AtomicBoolean) holder.completed).set(false);
        }
    }

    @Override
    public boolean isLoading() {
        // True as soon as any loader is loading; an empty array gives false.
        for (BufferedLoader chain : (BufferedLoader[]) this.delegate) {
            if (chain.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The factory's result is cast through BoundaryCasts into the boundary interface; the drop
        // data provider and statics use the same pattern.
        return BoundaryCasts.castTo(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public void onEvent(Bundle params, String name) {
        CrumbHandler handler = (CrumbHandler) this.delegate;
        // With no handler registered the event is dropped silently.
        if (handler != null) {
            try {
                // If serialization fails the event is lost and only a warning is logged; no
                // exception reaches the caller.
                handler.handle("$A$:" + toJsonEvent(params, name));
            } catch (JSONException e2) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public Object get() {
        ((RemoteConfigModule) this.delegate).getClass();
        // The module is only dereferenced as a null check; the value returned is the
        // RemoteConfigManager singleton, checked non-null first.
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Checks.checkNotNull(instance);
        return instance;
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        return BoundaryCasts.castTo(
                DropDataContentProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).getDropDataProvider());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return BoundaryCasts.castTo(
                StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public long getNextLoadPosition() {
        // Takes the minimum over loaders, skipping Long.MIN_VALUE, which marks a loader with
        // nothing left; e.g. 500, MIN_VALUE and 300 give 300.
        long result = Long.MAX_VALUE;
        for (BufferedLoader chain : (BufferedLoader[]) this.delegate) {
            long val = chain.getNextLoadPosition();
            if (val != Long.MIN_VALUE) {
                result = Math.min(result, val);
            }
        }
        // If every loader reported MIN_VALUE, or the array is empty, the sentinel stays MAX_VALUE
        // and MIN_VALUE is returned instead.
        return result == Long.MAX_VALUE ? Long.MIN_VALUE : result;
    }

    @Override
    public void registerHandler(CrumbHandler handler) {
        this.delegate = handler;
        // Replacing the delegate sends later onEvent calls to this handler; level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public boolean continueLoading(long deadline) {
        boolean result = false;
        // Repeats passes until every loader reports MIN_VALUE or a whole pass advances none, so
        // one call can load several rounds.
        while (true) {
            long lastDrift = getNextLoadPosition();
            if (lastDrift == Long.MIN_VALUE) break;
            boolean advanced = false;
            for (BufferedLoader chain : (BufferedLoader[]) this.delegate) {
                long chainPosition = chain.getNextLoadPosition();
                // A loader is ticked when it sits at the overall minimum or its position is at or
                // before deadline; e.g. with positions 100 and 900 and deadline 500, only the
                // first is ticked.
                boolean shouldTick = chainPosition == lastDrift
                        || (chainPosition != Long.MIN_VALUE && chainPosition <= deadline);
                if (shouldTick) {
                    advanced |= chain.continueLoading(deadline);
                }
            }
            // The result is true if any pass advanced any loader.
            result |= advanced;
            if (!advanced) {
                break;
            }
        }
        return result;
    }

    @Override
    public void onFailure(Exception exception) {
        // Other exception types are ignored and no refresh is scheduled.
        if (exception instanceof TokenRefreshException) {
            TaggedLogger log = TokenRefresher.logger;
            log.info("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = (TokenRefresher) ((TokenRefreshOwner) this.delegate).refresher;
            int backoff = (int) refresher.delaySeconds;
            // Doubles the delay up to 960 seconds; any other value restarts at 30.
            if (backoff != 30 && backoff != 60 && backoff != 120 && backoff != 240 && backoff != 480) {
                // E.g. 480 becomes 960, 960 stays 960, and a value such as 45 or 0 resets to 30.
                refresher.delaySeconds = (backoff != 960) ? 30L : 960L;
            } else {
                refresher.delaySeconds = 2L * refresher.delaySeconds;
            }
            // Both the stored next-refresh time and the posted delay use the new delay in
            // milliseconds, e.g. 960 s gives now plus 960000 ms.
            refresher.nextRefreshMillis = (System.currentTimeMillis() + ((refresher.delaySeconds) * 1000L));
            log.info(Intrinsics.stringPlus("Scheduling refresh for ", refresher.nextRefreshMillis));
            refresher.handler.postDelayed(refresher.refreshTask, (refresher.delaySeconds) * 1000L);
        }
    }

    @Override
    public void onSuccess(Object result) {
        PackStatesSource source = (PackStatesSource) this.delegate;
        List removed = (List) result;
        // Each pack directory whose name is not in the result list is kept only when its stored
        // version equals the source's current version; any mismatch deletes it.
        int totalPacks = source.versionSource.getVersion();
        for (File dir : (ArrayList<File>) source.listPackDirs()) {
            // Names in the result list are skipped entirely, neither read nor deleted.
            if (!removed.contains(dir.getName())) {
                int activeCount = PackStatesSource.readVersion(dir, true);
                if (activeCount != totalPacks) {
                    PackStatesSource.delete(dir);
                }
            }
        }
    }

    @Override
    public long getBufferedPosition() {
        // Uses the same minimum-with-MIN_VALUE-sentinel rule as getNextLoadPosition, applied to
        // buffered positions.
        long result = Long.MAX_VALUE;
        for (BufferedLoader chain : (BufferedLoader[]) this.delegate) {
            long val = chain.getBufferedPosition();
            if (val != Long.MIN_VALUE) {
                result = Math.min(result, val);
            }
        }
        return result == Long.MAX_VALUE ? Long.MIN_VALUE : result;
    }

    @Override
    public Object then(Task task) {
        RecaptchaTokenCall ctx = (RecaptchaTokenCall) this.delegate;
        // A successful task supplies the token string; a failure logs the exception message and
        // continues with the placeholder "NO_RECAPTCHA" token instead of failing.
        if (task.isSuccessful()) {
            return ctx.withToken((String) task.getResult());
        }
        Throwable ex = task.getException();
        // A failed task must carry an exception; a null one fails this check.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(ex);
        Log.e("RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + ex.getMessage()
                        + "\n\n Failing open with a fake token.");
        return ctx.withToken("NO_RECAPTCHA");
    }

    @Override
    public void reevaluateBuffer(long cycleBoundary) {
        for (BufferedLoader chain : (BufferedLoader[]) this.delegate) {
            chain.reevaluateBuffer(cycleBoundary);
        }
    }

    @Override
    public Object provide() {
        Context appCtx = ((ContextHolder) this.delegate).context;
        SplitInstallClient instance;
        // Locks on the class so only one SplitInstallClient is created from the holder's context,
        // and later calls return that same instance.
        synchronized (SplitInstallClient.class) {
            if (SplitInstallClient.instance == null) {
                SplitInstallDefaults defaults = SplitInstallDefaults.INSTANCE;
                SplitInstallClient.instance = new SplitInstallClient(appCtx);
            }
            instance = SplitInstallClient.instance;
        }
        androidx.activity.v_2.H(instance);
        return instance;
    }

    @Override
    public void zzb(Object callback) {
        ((zzdhc) this.delegate).zza((AdResult) callback);
    }

    @Override
    public ListenableResult zza_5() {
        AdRequestFactory loader = (AdRequestFactory) this.delegate;
        // Builds a "BANNER" request from the loader's config with an empty Bundle and returns its
        // zzb result.
        return loader.createRequest(loader.config, null, "BANNER", null, null, new Bundle()).zzb();
    }

    @Override
    public void parse() throws IOException, XmlPullParserException {
        ErrorListReader manager = (ErrorListReader) this.delegate;
        manager.getClass();
        // Reads the "split-install-errors" section, after the getClass call has failed fast on a
        // null reader.
        manager.readSection("split-install-errors", new SessionConfigTask(manager, 9));
    }

    @Override
    public void zza(zzfvc event) {
        OverlayBridge bridge = (OverlayBridge) this.delegate;
        bridge.getClass();
        // A non-empty event token is saved only while the zzlg flag reads false.
        if (!TextUtils.isEmpty(event.zzb())
                && !((Boolean) AdsFlagRegistry.instance.flags.zza(zzbdz.zzlg)).booleanValue()) {
            bridge.lastToken = event.zzb();
        }
        // Codes 8152, 8153 and 8155 post opened, clicked and close events with empty maps; 8157
        // resets the token, callback and active state; 8160 to 8162 post a failure event carrying
        // the code as "error"; other codes are ignored.
        switch (event.zza()) {
            case 8152:
                HashMap overlayOpen = new HashMap();
                zzcbr.zze.execute(new OverlayEventTask(0, bridge, "onLMDOverlayOpened", overlayOpen));
                break;
            case 8153:
                HashMap overlayClick = new HashMap();
                zzcbr.zze.execute(new OverlayEventTask(0, bridge, "onLMDOverlayClicked", overlayClick));
                break;
            case 8155:
                HashMap overlayClose = new HashMap();
                zzcbr.zze.execute(new OverlayEventTask(0, bridge, "onLMDOverlayClose", overlayClose));
                break;
            case 8157:
                bridge.lastToken = null;
                bridge.callback = null;
                bridge.active = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                HashMap overlayFail = new HashMap();
                // E.g. code 8161 is sent as the string "8161".
                overlayFail.put("error", String.valueOf(event.zza()));
                zzcbr.zze.execute(new OverlayEventTask(0, bridge, "onLMDOverlayFailedToOpen", overlayFail));
                break;
            default:
                break;
        }
    }

    /**
     * Forwards only the error message; the Throwable's stack and cause are not passed on.
     */
    @Override
    public void zza(Throwable error) {
        ((zzdhc) this.delegate).zzb(error.getMessage());
    }

    @Override
    public void zza(zzs queryClass, String message, List args, boolean isDefault, boolean isValidator) {
        LogChannel logger;
        // Ordinals 0 to 4 pick the debug, error, info, verbose and warning channels; unknown
        // ordinals fall to info.
        switch (queryClass.ordinal()) {
            case 0:
                logger = ((LoggerHost) this.delegate).getLogger().debug;
                break;
            case 1:
                // For errors and warnings the isDefault flag wins over isValidator; the plain
                // channel is used when both are false.
                if (isDefault) {
                    logger = ((LoggerHost) this.delegate).getLogger().defaultError;
                } else if (!isValidator) {
                    logger = ((LoggerHost) this.delegate).getLogger().plainError;
                } else {
                    logger = ((LoggerHost) this.delegate).getLogger().validatorError;
                }
                break;
            case 2:
            default:
                logger = ((LoggerHost) this.delegate).getLogger().info;
                break;
            case 3:
                logger = ((LoggerHost) this.delegate).getLogger().verbose;
                break;
            case 4:
                if (isDefault) {
                    logger = ((LoggerHost) this.delegate).getLogger().defaultWarning;
                } else if (!isValidator) {
                    logger = ((LoggerHost) this.delegate).getLogger().plainWarning;
                } else {
                    logger = ((LoggerHost) this.delegate).getLogger().validatorWarning;
                }
                break;
        }
        int argCount = args.size();
        // One to three arguments use the matching overload; an empty list or more than three logs
        // only the message, dropping the arguments.
        if (argCount != 1) {
            if (argCount != 2) {
                if (argCount != 3) {
                    logger.log(message);
                } else {
                    logger.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                }
            } else {
                logger.logWithTwoArgs(args.get(0), message, args.get(1));
            }
        } else {
            logger.logWithArg(message, args.get(0));
        }
    }
}
