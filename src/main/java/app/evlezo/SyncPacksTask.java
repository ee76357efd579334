/*
 * When run through a(), asks the asset module service in the manager's connection to sync packs.
 * It sends the manager's package name and the stored pack map, converted by
 * AssetPackManager.toBundles. The reply goes to a PackSyncCallback wrapping the manager and the
 * callback. A RemoteException is logged and also handed to the callback.
 */
package app.evlezo;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class SyncPacksTask extends bd.e_2 {
    public final AssetPackManager manager;
    public final Map packSpecs;
    public final kd.k_2 callback;

    public SyncPacksTask(AssetPackManager optionsOut, kd.k_2 channel, HashMap optionsIn, kd.k_2 callback) {
        super(channel);
        this.manager = optionsOut;
        this.packSpecs = optionsIn;
        this.callback = callback;
    }

    @Override
    public final void a() {
        kd.k_2 localCallback = this.callback;
        AssetPackManager localPackManager = this.manager;

        try {
            ((bd.AssetModuleService)localPackManager.serviceConnection.n).syncPacks(localPackManager.packageName, AssetPackManager.toBundles(this.packSpecs), new PackSyncCallback(localPackManager, localCallback));
        } catch (RemoteException e) {
            AssetPackManager.logger.logErrorWithException(e, "syncPacks");
            // The chunk-transfer task only logs its errors; here the callback also receives the
            // failure, wrapped in a RuntimeException.
            localCallback.b(new RuntimeException(e));
        }
    }
}
