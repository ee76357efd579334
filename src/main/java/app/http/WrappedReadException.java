/*
 * Unchecked RuntimeException whose cause is the given IOException.
 */
package app.http;

import java.io.IOException;

public final class WrappedReadException extends RuntimeException {
  public WrappedReadException(IOException error) {
    super(error);
  }
}
