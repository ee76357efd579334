// Stands in for Play Core's split install manager provider as R8 renamed it in the app (b6.t_2); Play Core is not on Maven Central.
package b6;

import bd.h0_2;
import splitinstall.DeferredLanguageInstaller;
import splitinstall.SplitInstallClient;

/**
 * Provider of the installer that goes through the Play Store service (client from service). The
 * installed splits, preferences store and app info providers are kept for the manager's other
 * calls; language installs need only the client.
 */
public final class t_2 implements h0_2 {
    public final h0_2 installedSplits;
    public final h0_2 service;
    public final h0_2 store;
    public final h0_2 info;

    public t_2(h0_2 installedSplits, h0_2 service, h0_2 store, h0_2 info) {
        this.installedSplits = installedSplits;
        this.service = service;
        this.store = store;
        this.info = info;
    }

    @Override
    public Object zza_4() {
        return new DeferredLanguageInstaller((SplitInstallClient) service.zza_4());
    }
}
