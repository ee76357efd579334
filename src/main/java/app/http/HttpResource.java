/*
 * Contract for a resource giving key, value, MIME type, stream and cache flag.
 */
package app.http;

import java.io.InputStream;

public interface HttpResource {

  String key();

  String getMimeType();

  InputStream openStream();

  String value();

  boolean isCacheable();
}
