// Stands in for com.google.firebase.inject.Deferred as R8 renamed it in the app (uf.a_2).
package uf;

/** A dependency that may become available later. */
public interface a_2 {
    /** Told once the dependency is available. */
    interface a_3 {
        void h(b_2 provider);
    }
}
