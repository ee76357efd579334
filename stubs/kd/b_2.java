// Stands in for Play Core's task OnFailureListener as R8 renamed it in the app (kd.b_2); Play Core is not on Maven Central.
package kd;

/** Told the exception of a task that failed. */
public interface b_2 {
    void onFailure(Exception exception);
}
