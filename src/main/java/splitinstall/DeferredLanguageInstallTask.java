/*
 * A unit of work that the remote client runs to ask the split install service to install languages
 * later. It builds one Bundle per language tag under the key "language", plus an options Bundle
 * carrying a version code. It then calls the remote O with the client's tag, and results come back
 * through a LanguageInstallCallback. A RemoteException is logged and fails the task source.
 */
package splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import bd.a0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DeferredLanguageInstallTask extends bd.e_2 {
    /**
     * The task source that is failed here on a remote error and handed to the callback otherwise.
     */
    public final kd.k_2 callback;
    public final List languages;
    public final SplitInstallClient service;

    public DeferredLanguageInstallTask(SplitInstallClient splitInstallClient, kd.k_2 taskSource, ArrayList languageTags, kd.k_2 callback) {
        // The task source is also given to the superclass.
        super(taskSource);
        this.service = splitInstallClient;
        this.languages = languageTags;
        this.callback = callback;
    }

    @Override // bd.e_2
    public final void a() {
        kd.k_2 taskSource = this.callback;
        Collection collection = this.languages;
        SplitInstallClient splitInstallClient = this.service;
        try {
            // The bound remote interface is taken from the client's field n at run time, not when
            // the task is built.
            a0_2 remote = (a0_2) splitInstallClient.client.n;
            String tag = splitInstallClient.tag;
            ArrayList bundles = new ArrayList(collection.size());
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                Bundle bundle = new Bundle();
                bundle.putString("language", (String) it.next());
                bundles.add(bundle);
            }
            Bundle bundle2 = new Bundle();
            // Version code 11003 is sent with every request in the options bundle.
            bundle2.putInt("playcore_version_code", 11003);
            remote.O(tag, bundles, bundle2, new LanguageInstallCallback(splitInstallClient, taskSource));
        } catch (RemoteException e) {
            SplitInstallClient.LOGGER.logErrorWithException(e, "deferredLanguageInstall(%s)", collection);
            // The checked RemoteException is wrapped in a RuntimeException so the task source can
            // carry it.
            taskSource.b(new RuntimeException(e));
        }
    }
}
