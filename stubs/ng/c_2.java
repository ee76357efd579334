// Stands in for a library class R8 renamed ng.c_2 in the app; the app only switches its value set.
package ng;

/**
 * Keeps two sets of values and which one is in force (d): e is told whenever the choice is made.
 */
public class c_2 {
    /**
     * The values in force (d, e), chosen from the enabled set (g, i) or the disabled set (h, j);
     * callers lock on this object while choosing, so d and e always come from the same set.
     */
    public static final class a_2 {
        public Object d;
        public Object e;
        public Object g;
        public Object h;
        public Object i;
        public Object j;
    }

    /** Told which set was chosen. */
    public interface b_2 {
        void a(boolean enabled);
    }

    public final a_2 d = new a_2();
    public final b_2 e;

    public c_2(b_2 listener) {
        this.e = listener;
    }
}
