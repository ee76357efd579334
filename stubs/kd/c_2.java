// Stands in for Play Core's task OnSuccessListener as R8 renamed it in the app (kd.c_2); Play Core is not on Maven Central.
package kd;

/** Told the result of a task that succeeded. */
public interface c_2<T> {
    void onSuccess(T result);
}
