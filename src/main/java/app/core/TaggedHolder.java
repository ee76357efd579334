/*
 * Packs many unrelated roles into one class. kind, fixed at construction, says which role an
 * instance plays, and value holds the object that role works on. Each method casts value to the
 * type its role expects, so calling it on an instance of another role throws ClassCastException.
 * The roles include a PlayCore logger whose value is a UID/PID-prefixed tag, a shared activity
 * stack behind getInstance, a route set, a cached Crashlytics settings reader, a deferred deep
 * link response handler, a stream-to-file encoder with a pooled buffer and a scheduler
 * configuration factory. Apart from the static singleton, instances share no state.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.net.body.Route;

import com.google.android.gms.internal.ads.zzaqu;
import com.google.android.gms.internal.ads.zzaqz;
import com.google.android.gms.internal.ads.zzcbw;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.measurement.zzpc;

import common.CommonUtils;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import errors.ErrorCodes;

import dg.Factory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import kotlin.jvm.internal.Intrinsics;

import flags.MediaTypes;
import analytics.AnalyticsPreferences;
import analytics.NetworkRequester;
import analytics.AnalyticsLogger;
import analytics.AnalyticsUtils;
import analytics.NetworkCallback;
import analytics.AnalyticsService;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import parsing.ElementCallback;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import um.Provider;

import scheduling.ConfigValueImpl;
import scheduling.SchedulerConfig;
import scheduling.SchedulerConfigImpl;

import settings.FileStore;

import splitinstall.SplitInstallErrorParser;
import splitinstall.XmlElementHandler;

import time.Clock;

import transport.Priority;

import updates.UpdateTracker;

public final class TaggedHolder implements Encoder, Factory, zzaqu, zzfqw, NetworkCallback, XmlElementHandler {
    // Selects which role this instance plays and how value is interpreted.
    public final int kind;
    /**
     * Created lazily by getInstance as a kind-11 holder whose value starts null until an activity
     * stack is set.
     */
    public static TaggedHolder instance;

    /**
     * Role-specific payload; its runtime type depends on which constructor or setter filled it.
     */
    public Object value;

    public TaggedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedHolder(String status) {
        this.kind = 7;
        // Builds the log tag used by the PlayCore logging methods: a UID and PID prefix followed
        // by status, e.g. uid 10123 and pid 4567 give "UID: [10123]  PID: [4567] " plus status.
        this.value = String.format("UID: [%s]  PID: [%s] ", android.os.Process.myUid(), android.os.Process.myPid()).concat(status);
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Only kind 13 gets an initial value, an empty insertion-ordered route set; every other
        // kind, including the singleton's 11, leaves value null.
        switch (kind) {
            case 13:
                value = new LinkedHashSet<Route>();
                return;
            default:
                break;
        }
    }

    public static TaggedHolder getInstance() {
        // The first call creates the holder, and later calls return that same object.
        if (instance == null) {
            instance = new TaggedHolder(11);
        }
        return instance;
    }

    /**
     * Locks this instance while removing, and expects value to be the kind-13 route set. A null
     * route throws, and a route not in the set is ignored.
     */
    public final synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNull(route, "route");
        ((Set<Route>) value).remove(route);
    }

    public TaggedHolder(FileStore fileStore) {
        this.kind = 10;
        // Kind 10: value is the settings JSON file inside the store's files directory, read back
        // by readCachedSettings.
        this.value = new File(fileStore.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Returns the parsed settings, or null when the file is missing or reading or parsing fails;
     * failures are logged, not thrown.
     */
    public final JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG, and level 2 below is Log.VERBOSE; both messages appear only when
        // that level is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        InputStream inputStream = null;
        try {
            File settingsFile = (File) value;
            if (settingsFile.exists()) {
                inputStream = new FileInputStream(settingsFile);
                String content = CommonUtils.streamToString(inputStream);
                settings = new JSONObject(content);
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including when the file did not exist and inputStream is still
            // null.
            CommonUtils.closeOrLog(inputStream, "Error while closing settings cache file.");
        }
        return settings;
    }

    @Override
    public final void onNetworkResponse(String url, int status, Throwable error, byte[] data, Map headers) {
        // Kind 5 treats the response as the deferred deep link lookup, with value as the
        // AnalyticsService; any other kind forwards the whole response to value as a
        // NetworkRequester.
        switch (kind) {
            case 5:
                AnalyticsService service = (AnalyticsService) value;
                boolean succeeded;
                // Only 200, 204 and 304 with no exception count as success, so status 200 paired
                // with an IOException still fails.
                if ((status == 200 || status == 204 || status == 304) && error == null) {
                    succeeded = true;
                } else {
                    succeeded = false;
                }
                AnalyticsLogger logger = service.logger;
                if (!succeeded) {
                    AnalyticsService.checkLoggerInitialized(logger);
                    logger.warning.logWithArgs(status, "Network Request for Deferred Deep Link failed. response, exception", error);
                    return;
                }
                AnalyticsPreferences preferences = service.preferences;
                AnalyticsService.checkInitialized(preferences);
                // The retrieved flag is set before the body is examined, so it stays set even when
                // the body is empty, malformed or fails validation.
                preferences.deepLinkRetrieved.set(true);
                // Null and zero-length bodies both fall through to the "response empty" log below.
                if (data != null) {
                    if (data.length != 0) {
                        // The body is decoded with the platform default charset.
                        String body = new String(data);
                        try {
                            JSONObject response = new JSONObject(body);
                            String deepLink = response.optString("deeplink", "");
                            String gclid = response.optString("gclid", "");
                            String gbraid = response.optString("gbraid", "");
                            // A missing timestamp defaults to 0.0, and missing string fields
                            // default to empty.
                            double optDouble = response.optDouble("timestamp", 0.0d);
                            if (TextUtils.isEmpty(deepLink)) {
                                AnalyticsService.checkLoggerInitialized(logger);
                                logger.verbose.log("Deferred Deep Link is empty.");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // When zzpc.zza() is true and the GBRAID_DEEP_LINKS flag is on, gbraid
                            // is added to the bundle as well. Both branches drop a link that fails
                            // isValidDeepLink with a warning and log no event.
                            if (zzpc.zza() && service.config.isEnabled(null, MediaTypes.GBRAID_DEEP_LINKS)) {
                                AnalyticsUtils utils = service.utils;
                                AnalyticsService.checkInitialized(utils);
                                if (!utils.isValidDeepLink(deepLink)) {
                                    AnalyticsService.checkLoggerInitialized(logger);
                                    logger.warning.logWithThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                                    return;
                                }
                                bundle.putString("gbraid", gbraid);
                            } else {
                                AnalyticsUtils utils = service.utils;
                                AnalyticsService.checkInitialized(utils);
                                if (!utils.isValidDeepLink(deepLink)) {
                                    AnalyticsService.checkLoggerInitialized(logger);
                                    logger.warning.logWithArgs(gclid, "Deferred Deep Link validation failed. gclid, deep link", deepLink);
                                    return;
                                }
                            }
                            // The event bundle always carries gclid and _cis=ddp, and is logged
                            // before the link is persisted.
                            bundle.putString("gclid", gclid);
                            bundle.putString("_cis", "ddp");
                            service.events.logEvent("auto", "_cmp", bundle);
                            AnalyticsUtils utils = service.utils;
                            AnalyticsService.checkInitialized(utils);
                            if (!TextUtils.isEmpty(deepLink)) {
                                // Stays false unless commit succeeds, and that gates the broadcast
                                // below.
                                boolean committed = false;
                                try {
                                    SharedPreferences.Editor edit = utils.getContext().getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                                    edit.putString("deeplink", deepLink);
                                    // SharedPreferences has no double type, so the timestamp is
                                    // stored as its raw long bits; a reader must use
                                    // Double.longBitsToDouble to get it back.
                                    edit.putLong("timestamp", Double.doubleToRawLongBits(optDouble));
                                    // commit writes synchronously and returns false on failure. A
                                    // RuntimeException is logged and leaves committed false, so no
                                    // broadcast is sent.
                                    committed = edit.commit();
                                } catch (RuntimeException e) {
                                    utils.getLogger().error.logWithArg("Failed to persist Deferred Deep Link. exception", e);
                                }
                                if (committed) {
                                    Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                    utils.getContext().sendBroadcast(intent);
                                    return;
                                }
                            }
                            return;
                        } catch (JSONException e) {
                            AnalyticsService.checkLoggerInitialized(logger);
                            logger.error.logWithArg("Failed to parse the Deferred Deep Link response. exception", e);
                            return;
                        }
                    }
                }
                AnalyticsService.checkLoggerInitialized(logger);
                logger.verbose.log("Deferred Deep Link response empty.");
                return;
            default:
                ((NetworkRequester) value).handleResponse(url, status, error, data, headers);
                return;
        }
    }

    @Override
    public void handleElement() throws IOException, XmlPullParserException {
        // value must be the SplitInstallErrorParser whose parser sits on the current element.
        SplitInstallErrorParser errorParser = (SplitInstallErrorParser) value;
        int index = 0;
        // Attributes are scanned by index. If defaultErrorCode appears more than once, the last
        // one wins, and without it the stored default stays unchanged.
        while (index < errorParser.parser.getAttributeCount()) {
            XmlPullParser parser = errorParser.parser;
            if ("defaultErrorCode".equals(parser.getAttributeName(index))) {
                Integer errorCode = ErrorCodes.parse(parser.getAttributeValue(index));
                errorParser.result.defaultErrorCode = errorCode;
            }
            index++;
        }
        // Nested split-install-error elements are handed to an ElementCallback of kind 3 bound to
        // the same parser.
        errorParser.parseElements("split-install-error", new ElementCallback(errorParser, 3));
    }

    /**
     * The second argument is subtracted from the current wall-clock time, so it must be an
     * epoch-millisecond timestamp; for example, passing now minus 250 reports 250.
     */
    @Override
    public void zza(int eventCode, long gmsUpdateTaskState) {
        ((UpdateTracker) value).reporter.zzd(eventCode, System.currentTimeMillis() - gmsUpdateTaskState);
    }

    /**
     * Forwards the value straight to value as a zzcbw.
     */
    @Override
    public void zza(zzaqz zzaqz) {
        ((zzcbw) value).zzd(zzaqz);
    }

    /**
     * Uses the same elapsed-time calculation as zza and passes the message along.
     */
    @Override
    public void zzb(int eventCode, long gmsUpdateTaskState, String message) {
        ((UpdateTracker) value).reporter.zze(eventCode, System.currentTimeMillis() - gmsUpdateTaskState, message);
    }

    /**
     * Walks the activity stack from newest to oldest. Each finishActivity call removes its entry
     * from this same Vector, so going backwards keeps the next index valid. A null or empty stack
     * does nothing.
     */
    public final void finishAll() {
        if (((Vector) value) != null && ((Vector) value).size() != 0) {
            int size = ((Vector) value).size();
            while (true) {
                size--;
                if (size >= 0) {
                    finishActivity((FragmentActivity) ((Vector) value).elementAt(size));
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Copies the stream into the file in 64 KiB chunks, using a buffer borrowed from the ArrayPool
     * held in value. It returns true only if the stream was read to its end and the file closed
     * without error.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream input = (InputStream) data;
        byte[] buffer = (byte[]) ((ArrayPool) value).get(65536, byte[].class);
        boolean written = false;
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            while (true) {
                int read = input.read(buffer);
                if (read != -1) {
                    fos.write(buffer, 0, read);
                } else {
                    // Closing here, inside the try, means a close failure is caught below and the
                    // result stays false instead of being swallowed in finally.
                    fos.close();
                    written = true;
                    break;
                }
            }
        } catch (IOException e) {
            // On failure the error is only logged at debug level and reported by the false return,
            // and any partly written file stays on disk.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) value).put(buffer);
        }
        return written;
    }

    public final void logError(String format, Object... args) {
        // Level 6 is Log.ERROR. Like the other PlayCore log methods, this needs value to be the
        // tag string from the kind-7 constructor.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage((String) value, format, args));
        }
    }

    /**
     * Builds the scheduler configuration from the Clock the Provider in value supplies. DEFAULT
     * waits 30 s, HIGHEST waits 1 s and VERY_LOW waits a full day and runs only while the device
     * is idle; each is capped at one day.
     */
    @Override
    public Object get() {
        Clock clock = (Clock) ((Provider) value).get();
        HashMap<Priority, SchedulerConfig.ConfigValue> priorityConfigs = new HashMap<Priority, SchedulerConfig.ConfigValue>();
        ConfigValueImpl.Builder defaultBuilder = new ConfigValueImpl.Builder();
        Set<SchedulerConfig.Flag> defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        defaultBuilder.delay = 30000L;
        defaultBuilder.maxDelay = 86400000L;
        priorityConfigs.put(Priority.DEFAULT, defaultBuilder.build());
        ConfigValueImpl.Builder highestBuilder = new ConfigValueImpl.Builder();
        Set<SchedulerConfig.Flag> highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        highestBuilder.delay = 1000L;
        highestBuilder.maxDelay = 86400000L;
        priorityConfigs.put(Priority.HIGHEST, highestBuilder.build());
        ConfigValueImpl.Builder veryLowBuilder = new ConfigValueImpl.Builder();
        Set<SchedulerConfig.Flag> veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = veryLowFlags;
        veryLowBuilder.delay = 86400000L;
        veryLowBuilder.maxDelay = 86400000L;
        // VERY_LOW replaces its empty flag set with an unmodifiable set holding only DEVICE_IDLE.
        SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
        Set idleOnly = Collections.unmodifiableSet(new HashSet<SchedulerConfig.Flag>(Arrays.asList(idleFlags)));
        if (idleOnly == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = idleOnly;
        priorityConfigs.put(Priority.VERY_LOW, veryLowBuilder.build());
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        } else if (priorityConfigs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        } else {
            new HashMap<>();
            return new SchedulerConfigImpl(clock, priorityConfigs);
        }
    }

    public final void logWarning(String format, Object... args) {
        // Level 5 is Log.WARN.
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatMessage((String) value, format, args));
        }
    }

    public final void logInfo(String format, Object... args) {
        // Level 4 is Log.INFO.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage((String) value, format, args));
        }
    }

    public final void logDebug(String format, Object... args) {
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", formatMessage((String) value, format, args));
        }
    }

    public final void logErrorWithException(Exception ex, String format, Object... args) {
        // Same as logError, but the exception's stack trace is attached to the log entry.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage((String) value, format, args), ex);
        }
    }

    /**
     * The shared instance (kind 11) keeps the open activities, oldest first, in value; null until
     * the first activity registers.
     */
    public final Vector<FragmentActivity> getActivityStack() {
        return (Vector<FragmentActivity>) value;
    }

    public final void setActivityStack(Vector<FragmentActivity> activities) {
        // Replaces the whole stack; finishActivity, finishAll and getTopActivity then act on this
        // Vector.
        value = activities;
    }

    public final void finishActivity(FragmentActivity fragmentActivity) {
        // Null or already destroyed activities are not finished again, yet their entry is still
        // removed, and the stack must already be set because remove is called on it every time.
        if (fragmentActivity != null && !fragmentActivity.isDestroyed()) {
            fragmentActivity.finish();
        }
        ((Vector) value).remove(fragmentActivity);
    }

    public final FragmentActivity getTopActivity() {
        // The newest activity is the last element, and a missing or empty stack gives null.
        if (((Vector) value) != null && ((Vector) value).size() > 0) {
            return (FragmentActivity) ((Vector) value).elementAt(((Vector) value).size() - 1);
        }
        return null;
    }

    /**
     * Formats with Locale.US so output does not depend on the device locale, and applies the
     * format only when there are args, so a literal percent sign survives a call without args.
     */
    public static String formatMessage(String tag, String format, Object... args) {
        String message = format;
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format " + (message), e);
                String join = TextUtils.join(", ", args);
                // The capacity is sized for message plus " [" plus join plus "]", which is where
                // the 3 comes from.
                StringBuilder builder = new StringBuilder(String.valueOf(message).length() + 3 + String.valueOf(join).length());
                builder.append(message);
                builder.append(" [");
                builder.append(join);
                builder.append("]");
                message = builder.toString();
            }
        }
        // The 3 covers the " : " separator between tag and message.
        StringBuilder builder = new StringBuilder(String.valueOf(tag).length() + 3 + String.valueOf(message).length());
        builder.append(tag);
        builder.append(" : ");
        builder.append(message);
        return builder.toString();
    }
}
