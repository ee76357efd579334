/*
 * A writable ImmutableOptions backed by an insertion-ordered map; create is the only way to make
 * one.
 */
package cameracore;

import java.util.LinkedHashMap;

/** Options that can be added to; ImmutableOptions.from takes a fixed copy. */
public class MutableOptions extends ImmutableOptions {
    private MutableOptions() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    /** Sets the option's value, replacing an earlier one. */
    public <T> void insert(Option<T> option, T value) {
        // Replacing a value keeps the option at its first position in iteration order.
        values.put(option, value);
    }
}
