/*
 * Receives each analytics event as a parameter bundle and an event name.
 */
package analytics;

import android.os.Bundle;

/** Receives analytics events (parameters and event name) once a breadcrumb handler is registered. */
public interface EventReceiver {
    void onEvent(Bundle params, String name);
}
