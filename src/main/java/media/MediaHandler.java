/*
 * Only a namespace for Callback; the private constructor keeps it from being instantiated.
 */
package media;

/** Holds the callback type that media handlers report to. */
public final class MediaHandler {
  private MediaHandler() {
  }

  /**
   * A receiver of media handler results. The handler reaches it through the other callback
   * interfaces its implementations declare, so this type declares no method of its own.
   */
  public interface Callback {
  }
}
