/*
 * Joins collections into strings, using a StringBuilder that a creates and f finishes.
 */
package to;

import java.util.Collection;
import java.util.Iterator;

/** String helpers for the selector code. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Joins the items' toString values with the separator: e(", ", [a, b]) gives "a, b". */
    public static String e(String separator, Collection<?> items) {
        // 128 chars is only the starting capacity; the builder grows past it as needed.
        StringBuilder builder = a();
        Iterator<?> it = items.iterator();
        // The separator goes only between items, so an empty collection gives "" and a single item
        // gets no separator.
        while (it.hasNext()) {
            // append(Object) writes "null" for a null item.
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(separator);
            }
        }
        return f(builder);
    }

    /** A new empty builder to append to; f turns it into the result. */
    public static StringBuilder a() {
        return new StringBuilder(128);
    }

    /** The builder's text; the builder is not used again. */
    public static String f(StringBuilder builder) {
        return builder.toString();
    }
}
