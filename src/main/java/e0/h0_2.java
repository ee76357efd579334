// Stands in for CameraX's Config as R8 renamed it in the app (e0.h0_2).
package e0;

import java.util.Set;

/** A set of options, each with a value and the priority it was set with. */
public interface h0_2 {
    /** All options that have a value. */
    Set<a_2> h();

    /** The priority the option's value was set with. */
    b_2 m(a_2 option);

    /** The option's value, or null. */
    Object d(a_2 option);

    /** Names one option; options with the same id are the same option. */
    final class a_2 {
        /**
         * The id alone decides equals and hashCode, so a_2 works as a map key. Two instances made
         * with "x" find the same entry.
         */
        public final String a;

        public a_2(String id) {
            this.a = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && ((a_2) o).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public String toString() {
            // Gives Option{x} for the id x.
            return "Option{" + a + "}";
        }
    }

    /** How strongly a value is set, strongest first. */
    enum b_2 {
        /**
         * Ordinals follow declaration order, so ALWAYS_OVERRIDE has ordinal 0 and OPTIONAL has 3.
         */
        ALWAYS_OVERRIDE,
        HIGH_PRIORITY_REQUIRED,
        REQUIRED,
        OPTIONAL
    }
}
