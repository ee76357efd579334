// Stands in for a CameraX processing surface as R8 renamed it in the app (n0.b_2); the app only stores the completer of its future.
package n0;

/** A surface whose future is completed once it is provided. */
public class b_2 {
    /** Completer of the surface future, or null before it was asked for. */
    public futures.CallbackHub.Callback m;
}
