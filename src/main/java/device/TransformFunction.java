/*
 * Converts a result according to the kind fixed at construction: apply switches on kind, returning
 * null for kind 2 and the unchanged input for every other kind, and it keeps no other state.
 */
package device;

import androidx.arch.core.util.Function;

/**
 * Result conversions chosen by kind: kind 2 drops the input and gives null (e.g. a list of
 * finished results becomes a plain "done"); any other kind passes the input through unchanged.
 */
public final class TransformFunction implements Function<Object, Object> {
    public final int kind;

    public TransformFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 2:
                return null;
            default:
                return input;
        }
    }
}
