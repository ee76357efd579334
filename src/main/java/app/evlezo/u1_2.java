/*
 * Provider that creates a new SplitInstallInfoProvider on each zza_4 call, taking its Context from
 * the wrapped provider. Construction with any kind but 2 throws.
 */
package app.evlezo;

import android.content.Context;

import bd.h0_2;
import splitinstall.SplitInstallInfoProvider;

/** Provider of the split install info for the app; kind 2 is the only kind wired. */
public final class u1_2 implements h0_2 {
    public final h0_2 context;
    public final int kind;

    public u1_2(h0_2 context, int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object zza_4() {
        return new SplitInstallInfoProvider((Context) context.zza_4());
    }
}
