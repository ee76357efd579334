/*
 * Provider that builds a new InstalledModulesStore, from the Context of the wrapped provider, on
 * every zza_4 call. A kind other than 2 is refused at construction.
 */
package app.evlezo;

import android.content.Context;

import bd.h0_2;
import splitinstall.InstalledModulesStore;

/** Provider of the split install preferences store; kind 2 is the only kind wired. */
public final class p0_2 implements h0_2 {
    public final h0_2 context;
    public final int kind;

    public p0_2(h0_2 context, int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object zza_4() {
        return new InstalledModulesStore((Context) context.zza_4());
    }
}
