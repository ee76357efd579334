// Stands in for Firebase's ComponentFactory as R8 renamed it in the app (he.e_2).
package he;

/** Creates a component's instance from its dependencies. */
public interface e_2 {
    Object e(w_2 container);
}
