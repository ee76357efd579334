// Stands in for a library type R8 renamed d0.i_2 in the app; the app only runs its single step a().
package d0;

/** A step that the app's dispatch runnable runs on its executor. */
public interface i_2 {
    /**
     * The single step that is run; it returns nothing, so any result comes only through side
     * effects.
     */
    void a();
}
