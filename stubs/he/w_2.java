// Stands in for Firebase's ComponentContainer as R8 renamed it in the app (he.w_2).
package he;

/** Gives the components other components depend on. */
public interface w_2 {
    <T> T get(Class<T> type);
}
