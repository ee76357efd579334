package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.dispatch2.LayoutTypes;

/** Logger that writes messages under a fixed tag and optional prefix. */
public final class TaggedLogger {

  @NonNull public final LogSink logger;
  @NonNull public final String tag;
  @Nullable public final String prefix;

  public TaggedLogger(
          @NonNull LogSink logger,
          @NonNull String tag,
          @Nullable String prefix) {
    this.logger = logger;
    this.tag = tag;
    this.prefix = prefix;
  }

  /** Returns true if the debug logging is enabled; false otherwise. */
  public final boolean isEnabled() {
    // The sink must be a LevelLogger, or this cast throws. Debug counts as enabled when the
    // level's ordinal is 0 or less.
    return LayoutTypes.ordinal(((LevelLogger) logger).level) <= 0;
  }

  /**
   * Warning logging.
   *
   * @param msg the message to be logged
   */
  public final void warn(@NonNull String msg) {
    // With no args, the message is not run through String.format, so a literal '%' is safe.
    String prefixMessage = formatMessage(msg);
    logPrefixMessage(3, prefixMessage);
  }

  /**
   * Debug logging.
   *
   * @param e the exception to be logged
   * @param optionalMsg the message to be logged
   * @param args arguments to optionalMsg
   */
  public final void debug(
          @Nullable Exception e, @Nullable String optionalMsg, Object... args) {
    // When debug is off, no formatting or stack-trace capture is done.
    if (isEnabled()) {
      String prefixMessage = formatMessage(optionalMsg, args);

      if (e != null) {
        prefixMessage += "\n" + getStackTrace(e);
      }

      logPrefixMessage(1, prefixMessage);
    }
  }

  public final void error(@NonNull String msg, Throwable throwable) {
    String prefixMessage = formatMessage(msg);
    // The throwable must not be null. Its full trace is appended after a newline.
    prefixMessage += "\n" + getStackTrace(throwable);
    logPrefixMessage(4, prefixMessage);
  }

  /**
   * The level is a LevelLogger priority: 1 debug, 3 warning, 4 error.
   */
  private void logPrefixMessage(
          int level, @NonNull String prefixMessage) {
    System.currentTimeMillis();
    ((LevelLogger) logger).println(level, tag, prefixMessage);
  }

  @NonNull
  public final String formatMessage(@Nullable String messageFormat, Object... args) {
    String msg = messageFormat;
    // With args, a null format throws. Without args, the text is used unparsed and may be null.
    if (args.length > 0) {
      msg = String.format(messageFormat, args);
    }

    if (prefix != null) {
      // Example: prefix "Net" and message "down" give "Net - down".
      return prefix + " - " + msg;
    }
    return msg;
  }

  @NonNull
  private String getStackTrace(@NonNull final Throwable throwable) {
    final StringWriter sw = new StringWriter();
    final PrintWriter pw = new PrintWriter(sw);
    throwable.printStackTrace(pw);
    return sw.toString();
  }


}
