// Stands in for com.google.firebase.inject.Provider as R8 renamed it in the app (uf.b_2).
package uf;

/** Gives an instance of a dependency. */
public interface b_2 {
    Object get();
}
