// Stands in for Play Core's remote asset module service interface (bd package as the app names it); Play Core is not on Maven Central.
package bd;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/** The Play Store service that delivers asset packs. */
public interface AssetModuleService {
    /** Tells the service that one chunk (session_id, module_name, slice_id, chunk_number) was copied. */
    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, b0_2 callback) throws RemoteException;

    /** Asks the service to sync the given packs (one Bundle each) of packageName. */
    void syncPacks(String packageName, List<Bundle> packs, b0_2 callback) throws RemoteException;
}
