// Stand-in for androidx.credentials' androidx.credentials.playservices.HiddenActivity (credentials-play-services is not on Maven Central).
package androidx.credentials.playservices;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * The invisible activity that runs a Play services credential request; a failure goes back to the
 * result receiver (a) as a bundle naming the error type and message, then the activity finishes.
 */
public class HiddenActivity extends Activity {
    /** Result code sent with a failure. */
    public static final int c = Integer.MAX_VALUE;
    public static final String EXTRA_RESULT_RECEIVER = "RESULT_RECEIVER";

    /** Receives the outcome. */
    public ResultReceiver a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the receiver; the androidx activity also reads the request type and starts
        // the Play services flow, which never starts here.
        if (getIntent() != null) {
            a = getIntent().getParcelableExtra(EXTRA_RESULT_RECEIVER);
        }
    }

    /** Reports a failure to the receiver and finishes (setupFailure). */
    public void a(ResultReceiver receiver, String errorType, String message) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FAILURE_RESPONSE", true);
        bundle.putString("EXCEPTION_TYPE", errorType);
        bundle.putString("EXCEPTION_MESSAGE", message);
        receiver.send(c, bundle);
        finish();
    }
}
