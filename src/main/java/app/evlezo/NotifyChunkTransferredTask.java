/*
 * When run through a(), sends one chunk-transferred notice to the asset module service held in the
 * manager's connection. It puts the session id, module name, slice id and chunk number into a
 * Bundle and sends that with the manager's package name and the shared service options. The reply
 * goes to a ChunkTransferCallback built from the manager and the stored callback.
 */
package app.evlezo;

import android.os.Bundle;
import android.os.RemoteException;

public final class NotifyChunkTransferredTask extends bd.e_2 {
    public final AssetPackManager manager;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final kd.k_2 callback;

    /**
     * Parameter names do not match their roles. optionsFd becomes the session id, controls the
     * module name, statusFd the slice id and onlyForegroundProcessingTime the chunk number.
     * channel goes to the superclass and mode is kept as the callback.
     */
    public NotifyChunkTransferredTask(AssetPackManager optionsOut, kd.k_2 channel, int optionsFd, String controls, String statusFd, int onlyForegroundProcessingTime, kd.k_2 mode) {
        super(channel);
        this.manager = optionsOut;
        this.sessionId = optionsFd;
        this.moduleName = controls;
        this.sliceId = statusFd;
        this.chunkNumber = onlyForegroundProcessingTime;
        this.callback = mode;
    }

    @Override
    public final void a() {
        AssetPackManager localPackManager = this.manager;

        try {
            // The service is read from the connection when a() runs, not when the task is built.
            bd.AssetModuleService service = (bd.AssetModuleService)localPackManager.serviceConnection.n;
            String packName = localPackManager.packageName;
            Bundle bundle = new Bundle();
            // These Bundle keys are read back by name on the receiving side, so their spelling
            // must stay exactly as written.
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            bundle.putString("slice_id", this.sliceId);
            bundle.putInt("chunk_number", this.chunkNumber);
            service.notifyChunkTransferred(packName, bundle, AssetPackManager.serviceOptions(),
                new ChunkTransferCallback(localPackManager, this.callback));
        } catch (RemoteException exception) {
            // Failures are only logged; the callback is left untouched.
            AssetPackManager.logger.logErrorWithException(exception, "notifyChunkTransferred");
        }
    }
}
