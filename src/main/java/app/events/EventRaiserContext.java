package app.events;

import app.config.Config;
import app.database.DatabaseContext;
import app.log.TaggedLogger;

/** Holds what event raising needs: the config taken from the environment and a tagged logger. */
public final class EventRaiserContext {

  public final Config config;
  public final TaggedLogger logger;

  /**
   * Copies the config reference once; a later reassignment of env.config is not seen here.
   */
  public EventRaiserContext(DatabaseContext env) {
    this.config = env.config;
    // The logger is requested under the name "EventRaiser".
    this.logger = env.getLogger("EventRaiser");
  }
}
