// Stands in for a CameraX internal component as R8 renamed it in the app (c0.r1_2).
package c0;

/** Something with one deferred action, f, run from the app's task queue. */
public interface r1_2 {
    /**
     * Takes no arguments and returns nothing; implementers keep whatever state f needs.
     */
    void f();
}
