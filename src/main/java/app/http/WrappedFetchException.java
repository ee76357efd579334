/*
 * Carries an IOException as the cause of an unchecked exception.
 */
package app.http;

import java.io.IOException;

public final class WrappedFetchException extends RuntimeException {
  public WrappedFetchException(IOException error) {
    super(error);
  }
}
