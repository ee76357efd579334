package app.events;

import java.util.ArrayList;

/** Raises each event of a list in order, logging each one when debug logging is enabled. */
public final class EventRaiseTask implements Runnable {

  public final EventRaiserContext raiser;

  /**
   * Raw list; every element must be an Event, or run() throws ClassCastException.
   */
  public final ArrayList listeners;

  public EventRaiseTask(EventRaiserContext raiser, ArrayList listeners) {
    this.raiser = raiser;
    this.listeners = listeners;
  }

  @Override
  public final void run() {
    // An exception from fire() ends the loop, so later events are not raised.
    for (Object object : listeners) {
      Event event = (Event) object;
      // Checked first so the message string is only built when debug logging is on.
      if (raiser.logger.isEnabled()) {
        raiser.logger.debug(null, "Raising " + event.toString(), new Object[0]);
      }
      event.fire();
    }
  }
}
