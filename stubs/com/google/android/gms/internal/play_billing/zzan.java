// Stand-in for Google Play Billing's internal iterables helper (com.google.android.gms.internal.play_billing.zzan).
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/** Iterable helpers. */
public final class zzan {
    private zzan() {
    }

    /** The first element, or the default when there is none. */
    public static <T> T zza(Iterable<? extends T> iterable, T defaultValue) {
        Iterator<? extends T> iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
