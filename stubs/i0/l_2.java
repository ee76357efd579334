// Stands in for androidx.camera.core.imagecapture.YuvToJpegProcessor as R8 renamed it in the app (i0.l_2).
package i0;

/** Holds the completer that is told when the processor has closed. */
public final class l_2 {
    /** Guards i. */
    public final Object b = new Object();
    /** Completer of the close future, or null before it was asked for. */
    public futures.CallbackHub.Callback i;
}
