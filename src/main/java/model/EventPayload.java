/*
 * Abstract with no state or methods besides CHARSET, so it cannot be created itself.
 */
package model;

import java.nio.charset.Charset;

/**
 * A crash report event as it is encoded to JSON; the report text is always UTF-8 ({@link #CHARSET}).
 */
public abstract class EventPayload {
  public static final Charset CHARSET = Charset.forName("UTF-8");
}
