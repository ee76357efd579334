/*
 * Mutable record of a label, a pending NativeAd and long start and end times, all of them public.
 */
package app.model;

import com.google.android.gms.ads.nativead.NativeAd;

public final class TimedEntry {
    public long endTime;
    public String label;
    public NativeAd pending;
    public long startTime;

    public TimedEntry(String label) {
        this.label = label;
    }

    public TimedEntry() {
    }
}
