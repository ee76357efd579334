// Stands in for a Room internal as R8 renamed it in the app (androidx.room.c_2); the app only closes it.
package androidx.room;

import java.io.Closeable;

/**
 * Holds an open handle: l is the lock over the close, g whether the handle is in use, i is told
 * when it closes, h the handle itself (null when nothing was opened).
 */
public class c_2 {
    /** Told when the handle is closed. */
    public interface a_2 {
        void d();
    }

    /**
     * Final, so everyone holding this object synchronizes on the same monitor.
     */
    public final Object l = new Object();
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean g;
    public final a_2 i;
    /**
     * Starts null because the constructor takes only the listener; any value comes from outside,
     * as the field is public.
     */
    public Closeable h;

    public c_2(a_2 onClose) {
        this.i = onClose;
    }
}
