package app.events;

/**
 * Something that can be raised later; fire() does the actual work.
 */
public interface Event {
  /** Actually raises the event */
  void fire();

  /**
   * Its text is what EventRaiseTask writes to the debug log.
   */
  String toString();
}
