/*
 * Sends analytics events through a lazily created singleton and, in debug builds, echoes them to
 * the log. logEvent is the hub: the convenience methods build a Bundle and call it. Two specific
 * events also fan out into tiered high_value_user_event events gated by UserValueLevel.
 * logWelcomeEvent reads a per-day launch counter from DataStoreCore and maps it to one of seven
 * welcome event names. AppContext.context must be set before the first getInstance, because the
 * constructor reads it.
 */
package app.stats;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import java.util.List;

import app.evlezo.AppContext;
import app.datastore.DataStoreCore;
import dates.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EventTracker {
    /**
     * logEvent drops any event whose name equals the first element, with no send and no log.
     */
    public static final String[] emptyEventName = {""};

    public static EventTracker instance;

    public final FirebaseAnalytics analytics;

    public EventTracker() {
        this.analytics = FirebaseAnalytics.getInstance(AppContext.context);
    }

    /**
     * The method is synchronized on the class, so concurrent first calls still build only one
     * tracker.
     */
    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public final void logEvent(Bundle bundle, String eventName) {
        if (!eventName.equals(emptyEventName[0])) {
            this.analytics.a.zza(eventName, bundle);
            if (AppContext.debug) {
                // This is the debug echo: non-null bundle entries become key=value pairs joined by
                // &.
                StringBuilder params = new StringBuilder();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        params.append(key);
                        params.append("=");
                        params.append(value);
                        params.append("&");
                    }
                }
                // This drops the trailing & left by the loop; with no non-null entries the builder
                // is empty and nothing is deleted.
                int length = params.length();
                if (length > 0) {
                    params.delete(length - 1, params.length());
                }
                StringBuilder message = new StringBuilder();
                message.append("FireBaseEventManager sendEvent event = ");
                message.append(eventName);
                // For example, an event open with a=1 logs "FireBaseEventManager sendEvent event =
                // open params = a=1"; with no params the suffix is left off.
                message.append(params.length() == 0 ? "" : " params = " + params.toString());
                Log.i("FireBaseEvent", message.toString());
            }
            // Tier 1: either of the two events always emits high_value_user_event, with event_type
            // naming which one fired.
            if ("app_open_show_ad_welcome_first".equals(eventName) || "remove_ad_success".equals(eventName)) {
                Bundle eventParams = new Bundle();
                if ("app_open_show_ad_welcome_first".equals(eventName)) {
                    eventParams.putString("event_type", "welcome_ad_first");
                } else {
                    eventParams.putString("event_type", "remove_ad_success");
                }
                this.analytics.a.zza("high_value_user_event", eventParams);
            }
            // Tier 2: remove_ad_success always qualifies, while the first welcome ad qualifies
            // only at UserValueLevel 2 or higher.
            if (("app_open_show_ad_welcome_first".equals(eventName) && UserValueLevel.getLevel() >= 2) || "remove_ad_success".equals(eventName)) {
                Bundle eventParams = new Bundle();
                if ("app_open_show_ad_welcome_first".equals(eventName)) {
                    eventParams.putString("event_type", "welcome_ad_first");
                } else {
                    eventParams.putString("event_type", "remove_ad_success");
                }
                this.analytics.a.zza("high_value_user_event_2", eventParams);
            }
            // Tier 3 applies the same rule at level 3, so a level-3 user's first welcome ad emits
            // all three tier events and a level-2 user's emits two.
            if (("app_open_show_ad_welcome_first".equals(eventName) && UserValueLevel.getLevel() >= 3) || "remove_ad_success".equals(eventName)) {
                Bundle eventParams = new Bundle();
                if ("app_open_show_ad_welcome_first".equals(eventName)) {
                    eventParams.putString("event_type", "welcome_ad_first");
                } else {
                    eventParams.putString("event_type", "remove_ad_success");
                }
                this.analytics.a.zza("high_value_user_event_3", eventParams);
            }
        }
    }

    /**
     * This wraps a single string parameter; logEvent still drops the event if its name matches the
     * skipped one.
     */
    public final void logEventWithParam(String eventName, String paramKey, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString(paramKey, paramValue);
        logEvent(bundle, eventName);
    }

    public final void logSimpleEvent(String eventName) {
        logEvent(new Bundle(), eventName);
    }

    public final void logWelcomeEvent() {
        // Trace: a stored value of todayString#3 gives i=3 and the third event; an older date
        // gives i=1; a missing value or one without # leaves i=0 and nothing is logged.
        String result = DataStoreCore.companion.getInstance().getString("enter_launch_count_for_today", "");
        String todayString = DateFormatter.today();
        int i = 0;
        // stored as "date#count"; the count only counts when the date is today
        if (result.length() > 0 && StringsKt.indexOf(result, "#", 0, false) != -1) {
            List<String> parts = StringsKt.split(result, new String[]{"#"}, false, 0);
            if (Intrinsics.areEqual(todayString, parts.get(0))) {
                try {
                    // A non-numeric or empty count is reported and treated as 1, so the first
                    // welcome event still fires.
                    i = Integer.parseInt(parts.get(1));
                } catch (Exception e) {
                    ExceptionReport.reportException(e);
                    i = 1;
                }
            } else {
                i = 1;
            }
        }
        // Counts 1 to 6 each have their own event, and anything above 6 shares one; 0 or a
        // negative count sends nothing.
        if (i == 1) {
            logSimpleEvent("app_open_show_ad_welcome_first");
        } else if (i == 2) {
            logSimpleEvent("app_open_show_ad_welcome_second");
        } else if (i == 3) {
            logSimpleEvent("app_open_show_ad_welcome_third");
        } else if (i == 4) {
            logSimpleEvent("app_open_show_ad_welcome_fourth");
        } else if (i == 5) {
            logSimpleEvent("app_open_show_ad_welcome_fifth");
        } else if (i == 6) {
            logSimpleEvent("app_open_show_ad_welcome_sixth");
        } else if (i > 6) {
            logSimpleEvent("app_open_show_ad_welcome_more");
        }
    }
}
