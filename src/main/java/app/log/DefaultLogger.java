package app.log;

/** Default logger for logging purposes. */
public final class DefaultLogger extends LevelLogger {

  /**
   * Uses the LevelLogger defaults: level 2 and no tag set.
   */
  public DefaultLogger() {
    super();
  }

}
