// Stands in for a Firebase class R8 renamed in the app (bf.j0_2); only its nested listener type b_2 is used.
package bf;

/** Holder of the listener type. */
public final class j0_2 {
    private j0_2() {
    }

    /** Told when the session changes. */
    public interface b_2 {
        void a(String sessionId);
    }
}
