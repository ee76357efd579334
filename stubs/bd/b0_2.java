// Stands in for Play Core's split install service callback base (a Binder stub) as R8 renamed it in the app (bd.b0_2).
package bd;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The binder the split install service replies through. */
public abstract class b0_2 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
