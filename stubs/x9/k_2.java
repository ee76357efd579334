// Stands in for Play Core's split install manager entry provider as R8 renamed it in the app (x9.k_2); Play Core is not on Maven Central.
package x9;

import bd.h0_2;
import splitinstall.ContextHolder;
import splitinstall.LanguageInstaller;

/**
 * Provider (kind 2, the only kind wired) of the app's language installer, taken from manager; the
 * holder must carry a context.
 */
public final class k_2 implements h0_2 {
    public final int kind;
    public final ContextHolder holder;
    public final h0_2 manager;

    public k_2(int kind, ContextHolder holder, h0_2 manager) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        this.kind = kind;
        this.holder = holder;
        this.manager = manager;
    }

    @Override
    public Object zza_4() {
        if (holder.context == null) {
            throw new IllegalStateException("No context for the split install manager");
        }
        return (LanguageInstaller) manager.zza_4();
    }
}
