/*
 * Takes the status, error, body and headers of a finished network request.
 */
package analytics;

import java.util.Map;

/** Issues network requests and handles their responses. */
public interface NetworkRequester {
    void handleResponse(String url, int status, Throwable error, byte[] data, Map headers);
}
