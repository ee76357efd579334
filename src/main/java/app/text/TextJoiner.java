/*
 * Appends each given part to the caller's builder in order and returns everything the builder now
 * holds; the class is never instantiated.
 */
package app.text;

/**
 * Appends several parts to a builder in one call.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    /** Appends every part in order (null parts as "null") and returns the builder's text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
