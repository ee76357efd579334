/*
 * Holds option values keyed by Option, and options compare by their id alone. Subclasses pass in
 * their own map, while the copying constructor and from take an unmodifiable snapshot in the
 * source's insertion order.
 */
package cameracore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A fixed set of option values, each found under its Option. */
public class ImmutableOptions {
    /**
     * Keys match by id, so two Option objects with the same id reach the same value.
     */
    protected final Map<Option<?>, Object> values;

    protected ImmutableOptions(Map<Option<?>, Object> values) {
        this.values = values;
    }

    /** A fixed copy of other's values. */
    protected ImmutableOptions(ImmutableOptions other) {
        // The map is copied before it is wrapped, so later inserts into a MutableOptions source do
        // not show through.
        this(Collections.unmodifiableMap(new LinkedHashMap<>(other.values)));
    }

    /** A copy of the given options that does not change with them. */
    public static ImmutableOptions from(ImmutableOptions options) {
        return new ImmutableOptions(options);
    }

    /** The value set for the option, or null. */
    @SuppressWarnings("unchecked")
    public <T> T retrieve(Option<T> option) {
        // A missing option gives null, and so does one stored with a null value. The cast is
        // unchecked, so a value of another type fails only where the caller uses it.
        return (T) values.get(option);
    }

    /** All options that have a value, in insertion order. */
    public Iterable<Option<?>> listOptions() {
        return values.keySet();
    }

    /** Names one option; two options with the same id are the same option. */
    public static final class Option<T> {
        public final String id;
        public final Object token;

        public Option(String id, Object token) {
            this.id = id;
            this.token = token;
        }

        @Override
        public boolean equals(Object o) {
            // The token is left out of equality, so options with one id but different tokens are
            // equal.
            return o instanceof Option && ((Option<?>) o).id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "Option{" + id + "}";
        }
    }
}
