/*
 * Flags register themselves in one shared synchronized list when constructed; each holds a key, a
 * default and a volatile override that get reads.
 */
package flags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Registry of the measurement flags; every flag adds itself to the shared list when created. */
public final class MediaTypes {
    /** All registered flags, in registration order. */
    public static final List<Flag<?>> all = Collections.synchronizedList(new ArrayList<Flag<?>>());
    /** The same list as {@link #all}. */
    public static final List<Flag<?>> TYPES = all;
    /** The same list as {@link #all}. */
    public static final List<Flag<?>> FLAGS = all;

    /** Whether deferred deep links also carry and validate the gbraid parameter. */
    public static final Flag<Boolean> GBRAID_DEEP_LINKS =
            new Flag<>("measurement.rb.attribution.enable_gbraid_deep_links", Boolean.FALSE);

    private MediaTypes() {
    }

    /** A named flag with a default value that can be overridden at run time. */
    public static final class Flag<V> {
        public final String key;
        public final V defaultValue;
        /**
         * volatile makes a set on one thread visible to get on another; null means no override, so
         * a flag cannot be overridden to null.
         */
        private volatile V override;

        public Flag(String key, V defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
            // Registration needs all to exist already; static fields initialise top to bottom, so
            // flags must stay declared below all. Iterating all needs a lock on it, as with any
            // synchronized list.
            all.add(this);
        }

        /** The overriding value if one was set, else the default. */
        public V get() {
            V value = override;
            return value != null ? value : defaultValue;
        }

        /** Sets the overriding value; null goes back to the default. */
        public void set(V value) {
            override = value;
        }
    }
}
