/*
 * As a registry event it reports onSave. As a task continuation it decides whether a fetched
 * remote config snapshot must be saved, with source as the remote config, listTask holding the
 * fetched snapshot and fallbackTask holding the active one. Each getResult is guarded by
 * isSuccessful, so an unfinished task counts as unsuccessful rather than throwing.
 */
package app.dispatch;

import app.dispatch2.ResultContinuation;

import callables.IndexedCallable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import events.ListenerRegistry;

import configstore.ConfigSnapshot;
import configstore.ConfigStorage;
import configstore.StorageWriter;

import remoteconfig.RemoteConfig;

import java.util.concurrent.Executor;

public final class SaveCallback implements ListenerRegistry.Event, Continuation {

        public final Object source;
        public final Object listTask;
        public final Object fallbackTask;

        public SaveCallback(Object source, Object listTask, Object fallbackTask) {
            this.source = source;
            this.listTask = listTask;
            this.fallbackTask = fallbackTask;
        }

        @Override
        public final void invoke(Object listener) {
            PlayerEventListener playerListener = (PlayerEventListener) listener;
            playerListener.onSave();
        }

        @Override
        public final Object then(Task task) {
            RemoteConfig config = (RemoteConfig) this.source;
            Task fetched = (Task) this.listTask;
            Task active = (Task) this.fallbackTask;
            // Throws NullPointerException at once if source is null.
            config.getClass();
            Task result;
            // A failed fetch, or one without a snapshot, resolves to false without touching
            // storage.
            if (fetched.isSuccessful() && fetched.getResult() != null) {
                ConfigSnapshot fetchedSnapshot = (ConfigSnapshot) fetched.getResult();
                if (active.isSuccessful()) {
                    ConfigSnapshot activeSnapshot = (ConfigSnapshot) active.getResult();
                    // Equal fetch times mean the fetched snapshot is already active, so nothing is
                    // written. A failed active task or a null active snapshot falls through to the
                    // write.
                    if (activeSnapshot != null && fetchedSnapshot.fetchTime.equals(activeSnapshot.fetchTime)) {
                        return Tasks.forResult(Boolean.FALSE);
                    }
                }
                ConfigStorage storage = config.storage;
                storage.getClass();
                IndexedCallable write = new IndexedCallable(1, storage, fetchedSnapshot);
                Executor executor = storage.executor;
                // The snapshot is written on the storage executor, and the StorageWriter step runs
                // only after that write succeeds. The final continuation then runs on the config's
                // own executor.
                Task saved = Tasks.call(executor, write).onSuccessTask(executor, new StorageWriter(storage, fetchedSnapshot));
                ResultContinuation continuation = new ResultContinuation(config, 13);
                result = saved.continueWith(config.executor, continuation);
            } else {
                result = Tasks.forResult(Boolean.FALSE);
            }
            return result;
        }
}
