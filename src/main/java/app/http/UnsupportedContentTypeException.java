/*
 * IOException whose fixed message names the accepted content types; it keeps the rejected MIME
 * type and URL, which toString appends after that message.
 */
package app.http;

import java.io.IOException;

public final class UnsupportedContentTypeException extends IOException {

  public final String mimeType;
  public final String url;

  public UnsupportedContentTypeException(String mimeType, String url) {
      super("Unhandled content type. Must be text/*, application/xml, or application/*+xml");
      this.mimeType = mimeType;
      this.url = url;
  }

  public final String toString() {
      return super.toString() + ". Mimetype=" + mimeType + ", URL=" + url;
  }
}
