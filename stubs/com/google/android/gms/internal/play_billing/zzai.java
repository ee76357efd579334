// Stand-in for Google Play Billing's internal immutable list (com.google.android.gms.internal.play_billing.zzai).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Immutable lists. */
public final class zzai {
    private zzai() {
    }

    /** An unmodifiable copy of the elements, which must not be null. */
    public static <E> List<E> zzj(Collection<? extends E> elements) {
        for (E element : elements) {
            if (element == null) {
                throw new NullPointerException("Null element in list.");
            }
        }
        return Collections.unmodifiableList(new ArrayList<E>(elements));
    }
}
