/*
 * A static-only helper: the private constructor blocks instances, and g changes the caller's
 * builder in place and returns nothing, so the result is read from that builder.
 */
package androidx.work;

/** Appends several parts to a text being built. */
public final class q_2 {
    private q_2() {
    }

    /** Appends the four parts to builder in order; a null part appears as "null". */
    public static void g(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
