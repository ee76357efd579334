/*
 * Immutable holder for a clock and a per-priority settings map, which rejects null for either one
 * when it is built.
 */
package scheduling;

import java.util.Map;

import time.Clock;
import transport.Priority;

/** A scheduler configuration with one setting per priority. */
public final class SchedulerConfigImpl extends SchedulerConfig {
    private final Clock clock;
    private final Map<Priority, ConfigValue> values;

    public SchedulerConfigImpl(Clock clock, Map<Priority, ConfigValue> values) {
        // Each argument is checked separately, so the NullPointerException message names the one
        // that was null; the map is stored without copying.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.clock = clock;
        this.values = values;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public Map<Priority, ConfigValue> getValues() {
        return values;
    }
}
