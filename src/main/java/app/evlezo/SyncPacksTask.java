package app.evlezo;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote call that asks the asset module service to sync the given pack specs for this package.
 */
public final class SyncPacksTask extends bd.RemoteTask {
    public final AssetPackManager manager;
    public final Map packSpecs;
    public final kd.TaskCompletionSource callback;

    public SyncPacksTask(AssetPackManager optionsOut, kd.TaskCompletionSource channel, HashMap optionsIn, kd.TaskCompletionSource callback) {
        super(channel);
        this.manager = optionsOut;
        this.packSpecs = optionsIn;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Only RemoteException is caught; on it the task fails through the callback, otherwise
        // PackSyncCallback completes it.
        kd.TaskCompletionSource localCallback = this.callback;
        AssetPackManager localPackManager = this.manager;

        try {
            ((bd.AssetModuleService)localPackManager.serviceConnection.service).syncPacks(localPackManager.packageName, AssetPackManager.toBundles(this.packSpecs), new PackSyncCallback(localPackManager, localCallback));
        } catch (RemoteException e) {
            // Wrapped in RuntimeException so the completion source carries an unchecked exception.
            AssetPackManager.logger.error(e, "syncPacks");
            localCallback.setException(new RuntimeException(e));
        }
    }
}
