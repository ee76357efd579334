/*
 * Describes, per priority, when upload jobs may run. getValues maps each Priority to a ConfigValue
 * holding its base delay, longest delay and required Flag conditions, and getClock supplies the
 * clock kept alongside them.
 */
package scheduling;

import java.util.Map;
import java.util.Set;

import time.Clock;
import transport.Priority;

/** When events of each priority may be uploaded: a delay, a longest delay, and job conditions. */
public abstract class SchedulerConfig {
    public abstract Clock getClock();

    public abstract Map<Priority, ConfigValue> getValues();

    /** A condition an upload job waits for. */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    /** The settings of one priority. */
    public abstract static class ConfigValue {
        /** The base delay in milliseconds. */
        public abstract long getDelta();

        /** The longest delay in milliseconds. */
        public abstract long getMaxAllowedDelay();

        public abstract Set<Flag> getFlags();
    }
}
