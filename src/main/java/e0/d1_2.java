// Stands in for CameraX's MutableOptionsBundle as R8 renamed it in the app (e0.d1_2).
package e0;

import java.util.LinkedHashMap;

/** An option set that can be written; B() is empty, C(base) starts from base's options. */
public final class d1_2 extends h1_2 {
    /**
     * Both maps start empty and writable, unlike the unmodifiable maps in a copy made by h1_2.A.
     */
    private d1_2() {
        super(new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    public static d1_2 B() {
        return new d1_2();
    }

    /**
     * Copies every option of base with its value and priority into new maps. Later D calls change
     * only the copy, never base.
     */
    public static d1_2 C(h0_2 base) {
        d1_2 options = new d1_2();
        for (a_2 option : base.h()) {
            options.D(option, base.m(option), base.d(option));
        }
        return options;
    }

    /** Sets the option's value with the priority, replacing any earlier value. */
    public void D(a_2 option, b_2 priority, Object value) {
        values.put(option, value);
        priorities.put(option, priority);
    }
}
