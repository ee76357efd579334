/*
 * Receives one network result. error and data are either may be absent.
 */
package analytics;

import java.util.Map;

/** Gets the outcome of a network request: status, any failure, the body and the headers. */
public interface NetworkCallback {
    void onNetworkResponse(String url, int status, Throwable error, byte[] data, Map headers);
}
