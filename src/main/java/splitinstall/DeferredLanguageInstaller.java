/*
 * Starts a deferred language install and returns a task for its outcome. Locales are turned into
 * BCP 47 language tags. If the client has no remote connection, the call returns a task that has
 * already failed with error code -14. Otherwise it schedules a DeferredLanguageInstallTask on that
 * client and returns the task of a fresh task source.
 */
package splitinstall;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class DeferredLanguageInstaller implements LanguageInstaller {
    public final SplitInstallClient service;

    public DeferredLanguageInstaller(SplitInstallClient splitInstallClient) {
        new Handler(Looper.getMainLooper());
        this.service = splitInstallClient;
    }

    @Override // splitinstall.LanguageInstaller
    public final kd.n_2 installLanguages(ArrayList locales) {
        ArrayList languageTags = new ArrayList(locales.size());
        Iterator it = locales.iterator();
        while (it.hasNext()) {
            // toLanguageTag gives BCP 47 form, for example Locale("pt", "BR") becomes "pt-BR".
            languageTags.add(((Locale) it.next()).toLanguageTag());
        }
        SplitInstallClient splitInstallClient = this.service;
        bd.n_2 client = splitInstallClient.client;
        // The client is null when SplitInstallClient's constructor check on the context did not
        // pass.
        if (client == null) {
            SplitInstallClient.LOGGER.logError("onError(%d)", -14);
            zc.a_2 error = new zc.a_2(-14, 1);
            kd.n_2 task = new kd.n_2();
            // Completion is marked under the task's lock a, and the IllegalStateException guards
            // against a second completion. The listeners in b are notified only after the lock is
            // released.
            synchronized (task.a) {
                if (task.c) {
                    throw new IllegalStateException("Task is already complete");
                }
                task.c = true;
                task.e = error;
            }
            task.b.b(task);
            return task;
        }
        SplitInstallClient.LOGGER.logInfo("deferredLanguageInstall(%s)", languageTags);
        kd.k_2 taskSource = new kd.k_2();
        // The same task source is passed as both the task's source and its callback, and again to
        // the client so it can fail the task if scheduling goes wrong.
        client.b(new DeferredLanguageInstallTask(splitInstallClient, taskSource, languageTags, taskSource), taskSource);
        return taskSource.a;
    }
}
