// Stands in for Play Core's state update listener as R8 renamed it in the app (cd.a_2); Play Core is not on Maven Central.
package cd;

/** Told about each new state of something it listens to. */
public interface a_2<T> {
    void onStateUpdate(T state);
}
