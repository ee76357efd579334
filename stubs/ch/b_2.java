// Stands in for Play Core's binder-to-service converter as R8 renamed it in the app (ch.b_2); Play Core is not on Maven Central.
package ch;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the binder of a connected Play Core service into the service interface. Only a service
 * living in this process (one that attached itself under the descriptor) can be used; a binder of
 * another process gives null, since no proxy for the store's protocol is built here.
 */
public final class b_2 {
    /** The converter for the split install service. */
    public static final b_2 a = new b_2("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");

    public final String descriptor;

    public b_2(String descriptor) {
        this.descriptor = descriptor;
    }

    /** The service interface behind binder, or null when it is not available in this process. */
    public Object c(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        return local;
    }
}
