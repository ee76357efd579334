/*
 * Carries one integer range as a public final field, fixed when the quirk is made.
 */
package quirks;

import android.util.Range;

/** The camera only supports the given zoom (or frame rate) range instead of the reported one. */
public final class RangeQuirk implements Quirk {
    public final Range<Integer> range;

    public RangeQuirk(Range<Integer> range) {
        this.range = range;
    }
}
