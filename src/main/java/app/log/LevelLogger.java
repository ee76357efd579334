package app.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;

import app.dispatch2.LayoutTypes;

/** Default logger for logging purposes. */
public class LevelLogger implements LogSink {

  /**
   * Passed through LayoutTypes.ordinal before comparing; a message passes when its priority minus
   * one is at least that ordinal.
   */
  public final int level;
  /**
   * Always null, so the tag filter in isLevelEnabled never applies here.
   */
  @Nullable public final HashSet tags = null;


  public LevelLogger() {
    level = 2;
  }


  /**
   * Writes the message to logcat when its level is enabled.
   *
   * @param priority 1 debug, 2 info, 3 warning, 4 error
   * @param tag the log tag
   * @param message the message to be logged
   */
  public final void println(
          int priority, @NonNull String tag, @NonNull String message) {
    if (isLevelEnabled(priority, tag)) {
      // Priorities 1 to 4 map to cases 0 to 3. Any other priority throws, but only if it passes
      // the level check first.
      switch (priority - 1) {
        case 0:
          Log.d(tag, message);
          break;
        case 1:
          Log.i(tag, message);
          break;
        case 2:
          Log.w(tag, message);
          break;
        case 3:
          Log.e(tag, message);
          break;
        default:
          throw new RuntimeException("Should not reach here!");
      }
    }
  }

  private boolean isLevelEnabled(int priority, String tag) {
    int ordinal = priority - 1;
    boolean level = ordinal >= LayoutTypes.ordinal(this.level);
    if (level && tags != null) {
      // With a tag set, debug messages only pass for listed tags.
      level = ordinal > 0 || tags.contains(tag);
    }
    return level;
  }
}
