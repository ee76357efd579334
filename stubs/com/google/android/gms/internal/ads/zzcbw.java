// Stand-in for Google Mobile Ads' settable future (com.google.android.gms.internal.ads.zzcbw).
package com.google.android.gms.internal.ads;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A value set once by one thread and awaited by others. */
public class zzcbw<V> {
    private final CountDownLatch done = new CountDownLatch(1);
    private V value;

    /** Sets the value; returns false if it was already set. */
    public synchronized boolean zzd(V value) {
        if (done.getCount() == 0) {
            return false;
        }
        this.value = value;
        done.countDown();
        return true;
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    /** Waits up to the timeout and returns the value, or null if none was set in time. */
    public V get(long timeout, TimeUnit unit) throws InterruptedException {
        return done.await(timeout, unit) ? value : null;
    }
}
