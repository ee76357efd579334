// Stands in for androidx.media3.common.util.ListenerSet as R8 renamed it in the app (g3.m_2); only its callback types are used.
package g3;

/** Listener set callback types. */
public final class m_2 {
    private m_2() {
    }

    /** An event handed to every listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Told, per listener, which events happened in one iteration. */
    public interface b_2 {
        void a(Object listener, d3.r_2 flags);
    }
}
