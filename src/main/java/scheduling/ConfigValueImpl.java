/*
 * Holds one priority's base delay, longest delay and job conditions as an immutable value. The
 * constructor is package-private, so other code gets instances from the Builder, whose build call
 * checks all three settings before creating one.
 */
package scheduling;

import java.util.Set;

/** The settings of one priority, made by {@link Builder}. */
public final class ConfigValueImpl extends SchedulerConfig.ConfigValue {
    private final long delta;
    private final long maxAllowedDelay;
    private final Set<SchedulerConfig.Flag> flags;

    ConfigValueImpl(long delta, long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        // The set is stored as given, not copied, so later changes the caller makes to it show
        // through getFlags.
        this.flags = flags;
    }

    @Override
    public long getDelta() {
        return delta;
    }

    @Override
    public long getMaxAllowedDelay() {
        return maxAllowedDelay;
    }

    @Override
    public Set<SchedulerConfig.Flag> getFlags() {
        return flags;
    }

    /** Collects the three settings; build fails when one is missing. */
    public static final class Builder {
        public Long delay;
        public Long maxDelay;
        public Set<SchedulerConfig.Flag> flags;

        public ConfigValueImpl build() {
            // Each absent setting's name is appended, so one exception reports all of them. With
            // delay and flags both null the message is "Missing required properties: delta flags".
            String missing = "";
            if (delay == null) {
                missing += " delta";
            }
            if (maxDelay == null) {
                missing += " maxAllowedDelay";
            }
            if (flags == null) {
                missing += " flags";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing the two Longs cannot fail here because both were checked for null above.
            return new ConfigValueImpl(delay, maxDelay, flags);
        }
    }
}
