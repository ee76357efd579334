/*
 * Starts a builder from a prefix, a number and a suffix for further appending; the number is
 * written in decimal.
 */
package androidx.appcompat.widget;

/** Starts a text being built. */
public final class m_2 {
    private m_2() {
    }

    /** A builder holding prefix, number and suffix, for example ("TOP", 3, "_") gives "TOP3_". */
    public static StringBuilder d(String prefix, int number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
