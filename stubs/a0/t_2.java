// Stands in for a library class R8 renamed in the app (a0.t_2); only its nested callback type b_2 is used.
package a0;

/** Holder of the iteration-finished callback type. */
public final class t_2 {
    private t_2() {
    }

    /** Told, per listener, which events happened in one iteration. */
    public interface b_2 {
        void a(Object listener, d3.r_2 flags);
    }
}
