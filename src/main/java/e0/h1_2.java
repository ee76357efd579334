// Stands in for CameraX's OptionsBundle as R8 renamed it in the app (e0.h1_2).
package e0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A fixed option set; A is the empty one and A(builder) copies a mutable one. */
public class h1_2 implements h0_2 {
    /**
     * A single shared instance with no options; its h() gives an empty set.
     */
    public static final h1_2 A = new h1_2(new LinkedHashMap<>(), new LinkedHashMap<>());

    /**
     * Protected so d1_2 writes into these same maps through D. In a copy made by A(builder), these
     * maps are unmodifiable.
     */
    protected final Map<a_2, Object> values;
    protected final Map<a_2, b_2> priorities;

    protected h1_2(Map<a_2, Object> values, Map<a_2, b_2> priorities) {
        this.values = values;
        this.priorities = priorities;
    }

    /** A fixed copy of the builder's options. */
    public static h1_2 A(d1_2 builder) {
        // Both maps are copied before they are wrapped, so later D calls on builder do not change
        // this copy. LinkedHashMap keeps the builder's insertion order.
        return new h1_2(Collections.unmodifiableMap(new LinkedHashMap<>(builder.values)),
                Collections.unmodifiableMap(new LinkedHashMap<>(builder.priorities)));
    }

    @Override
    public Set<a_2> h() {
        // A read-only view of the keys, in insertion order.
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public b_2 m(a_2 option) {
        return priorities.get(option);
    }

    @Override
    public Object d(a_2 option) {
        return values.get(option);
    }
}
