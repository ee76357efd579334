/*
 * Builder collects the interval, defaulting to DEFAULT_FETCH_INTERVAL_SECONDS, and the
 * ConfigSettings constructor copies it into an immutable field.
 */
package remoteconfig;

/** Settings of a remote config: how long fetched values stay fresh. */
public final class ConfigSettings {
    /** The default fetch interval, 12 hours. */
    public static final long DEFAULT_FETCH_INTERVAL_SECONDS = 12 * 3600;

    public final long fetchIntervalSeconds;

    public ConfigSettings(Builder builder) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public static final class Builder {
        /**
         * 12 × 3600 = 43,200 seconds, kept until setFetchInterval changes it.
         */
        private long fetchIntervalSeconds = DEFAULT_FETCH_INTERVAL_SECONDS;

        /** Seconds before fetched values count as stale; must not be negative. */
        public Builder setFetchInterval(long seconds) {
            // Zero passes, so values count as stale at once; -1 throws before the field changes,
            // so the builder keeps its earlier value.
            if (seconds < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. " + seconds
                                + " is an invalid argument");
            }
            fetchIntervalSeconds = seconds;
            return this;
        }
    }
}
