// Stand-in for Google Mobile Ads' shared executors (com.google.android.gms.internal.ads.zzcbr).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's executors: zza runs in the background, zze on the main thread. */
public final class zzcbr {
    public static final ExecutorService zza = Executors.newCachedThreadPool();
    public static final Executor zze = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private zzcbr() {
    }
}
