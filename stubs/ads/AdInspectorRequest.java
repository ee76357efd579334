// Stand-in for Google Mobile Ads' internal ad inspector listener (named ads.AdInspectorRequest by the app's files).
package ads;

/** A request to open the ad inspector; it records whether the inspector closed with an error. */
public final class AdInspectorRequest {
    private String closeError;
    private boolean closed;

    /** Called when the inspector closes; a null error means it closed normally. */
    public void onAdInspectorClosed(String error) {
        closed = true;
        closeError = error;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getCloseError() {
        return closeError;
    }
}
