// Stands in for Play Core's installer selection provider as R8 renamed it in the app (wc.s_2); Play Core is not on Maven Central.
package wc;

import bd.h0_2;
import splitinstall.FallbackInstaller;

/**
 * Provider (kind 1, the only kind wired) of the installer that picks, on each call, the Play
 * Store one while there is no local testing folder and the local testing one otherwise.
 */
public final class s_2 implements h0_2 {
    public final h0_2 store;
    public final h0_2 localTesting;
    public final h0_2 localTestingFolder;
    public final int kind;

    public s_2(h0_2 store, h0_2 localTesting, h0_2 localTestingFolder, int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        this.store = store;
        this.localTesting = localTesting;
        this.localTestingFolder = localTestingFolder;
        this.kind = kind;
    }

    @Override
    public Object zza_4() {
        return new FallbackInstaller(store, localTesting, localTestingFolder);
    }
}
