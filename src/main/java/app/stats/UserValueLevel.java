/*
 * Keeps a running revenue total in DataStoreCore and turns it into a level when asked. addRevenue
 * is synchronized on the class, so two concurrent calls cannot both read the same old total and
 * lose one amount. getRevenue and getLevel only read. getLevel fetches the thresholds from
 * RemoteConfigManager2 afresh on every call.
 */
package app.stats;

import app.datastore.DataStoreCore;

/**
 * How valuable the user is by the ad revenue earned from them, as a level from 0 to 3: one level
 * for each of the country's top-LTV thresholds (remote config "UserAdLTVTOP1..3_COUNTRY", in
 * currency units) that the revenue has reached. A threshold of 0 or less is not configured and
 * never counts. EventTracker sends the high value events for levels 2 and 3.
 */
public final class UserValueLevel {
    /** The summed revenue of every paid ad event, in micros (1000000 is one currency unit). */
    static final String KEY_REVENUE_MICROS = "user_ad_revenue_micros";

    private UserValueLevel() {
    }

    /** Adds the revenue of one paid ad event; negative amounts are ignored. */
    public static synchronized void addRevenue(long valueMicros) {
        // Zero is skipped as well, leaving the stored total untouched.
        if (valueMicros <= 0L) {
            return;
        }
        DataStoreCore store = DataStoreCore.companion.getInstance();
        store.putLong(KEY_REVENUE_MICROS, store.getLong(KEY_REVENUE_MICROS, 0L) + valueMicros);
    }

    /** The revenue earned so far, in currency units. */
    public static double getRevenue() {
        return DataStoreCore.companion.getInstance().getLong(KEY_REVENUE_MICROS, 0L) / 1_000_000.0;
    }

    public static int getLevel() {
        double revenue = getRevenue();
        // With no revenue yet, remote config is never consulted.
        if (revenue <= 0.0) {
            return 0;
        }
        RemoteConfigManager2 config = RemoteConfigManager2.getInstance();
        int level = 0;
        // Thresholds are counted, not required in order: revenue 2.5 against thresholds 1, 5 and 2
        // passes the first and third, giving level 2.
        for (int i = 1; i <= 3; i++) {
            double threshold = config.getUserAdLtv(i);
            if (threshold > 0.0 && revenue >= threshold) {
                level++;
            }
        }
        return level;
    }
}
