/*
 * Checked IOException that records a failing HTTP status code and the URL it came from.
 */
package app.http;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    public final int statusCode;
    public final String url;

    public HttpStatusException(int statusCode, String url) {
        super("HTTP error fetching URL");
        this.statusCode = statusCode;
        this.url = url;
    }

    /**
     * Appends both fields after the message, so a 404 reads ". Status=404, URL=..." at the end.
     */
    public final String toString() {
        return super.toString() + ". Status=" + statusCode + ", URL=" + url;
    }
}
