/*
 * Tracks one flag, which is false until prepare is first called and true from then on.
 */
package session;

/** A handle on an open capture session; prepare readies it before requests are issued. */
public class CaptureSessionHandle {
    private boolean prepared;

    public void prepare() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }
}
