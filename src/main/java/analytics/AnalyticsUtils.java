/*
 * Keeps the context and logger for measurement code and checks deferred deep links before they are
 * used.
 */
package analytics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** Context-bound helpers of the measurement service. */
public class AnalyticsUtils {
    private final Context context;
    private final AnalyticsLogger logger;

    public AnalyticsUtils(Context context, AnalyticsLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public Context getContext() {
        return context;
    }

    public AnalyticsLogger getLogger() {
        return logger;
    }

    /** A deep link is valid when it is a non-empty URI with a scheme. */
    public boolean isValidDeepLink(String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        Uri uri = Uri.parse(deepLink);
        return uri != null && !TextUtils.isEmpty(uri.getScheme());
    }
}
