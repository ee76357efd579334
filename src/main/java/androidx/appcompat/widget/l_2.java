/*
 * Finishes a builder such as one returned by m_2.d: value "a" and suffix ".b" add "a.b" to its
 * text.
 */
package androidx.appcompat.widget;

/** Finishes a text being built. */
public final class l_2 {
    private l_2() {
    }

    /** Appends value and then suffix to builder and returns the whole text. */
    public static String m(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
