/*
 * Result callback passed to the remote language-install call, keeping the client and task source
 * it was created for.
 */
package splitinstall;

import bd.b0_2;

public final class LanguageInstallCallback extends b0_2 {
    public final kd.k_2 callback;
    public final SplitInstallClient service;

    public LanguageInstallCallback(SplitInstallClient splitInstallClient, kd.k_2 taskSource) {
        this.service = splitInstallClient;
        this.callback = taskSource;
    }
}
