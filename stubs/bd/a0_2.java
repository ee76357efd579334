// Stands in for Play Core's split install service interface as R8 renamed it in the app (bd.a0_2).
package bd;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/** The remote split install service. */
public interface a0_2 {
    /** Asks for the languages (one Bundle each, key "language") to be installed later. */
    void O(String packageName, List<Bundle> languages, Bundle options, b0_2 callback) throws RemoteException;
}
