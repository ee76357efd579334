/*
 * Provides three channels fixed at error, warning and verbose level. Each channel joins its
 * message and arguments into one string and writes it under the tag "FA" only when that level is
 * loggable. The string is built even when nothing is written.
 */
package analytics;

import android.util.Log;

/** Measurement logger with one channel per level. */
public class AnalyticsLogger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel verbose = new Channel(Log.VERBOSE);

    /** Writes to the "FA" tag at one level, when that level is loggable. */
    public static final class Channel {
        public final int level;

        public Channel(int level) {
            this.level = level;
        }

        public void log(String message) {
            write(message);
        }

        public void logWithArg(String message, Object arg) {
            write(message + ": " + arg);
        }

        /** The first argument comes before the message, as "arg0, message: arg1". */
        public void logWithArgs(Object arg0, String message, Object arg1) {
            // For example, logWithArgs("x", "Saved", "y") writes "Saved: x, y".
            write(message + ": " + arg0 + ", " + arg1);
        }

        public void logWithThreeArgs(String message, Object arg0, Object arg1, Object arg2) {
            write(message + ": " + arg0 + ", " + arg1 + ", " + arg2);
        }

        private void write(String text) {
            // A tag's default level is INFO, so the verbose channel writes nothing unless the "FA"
            // tag's level is lowered.
            if (Log.isLoggable("FA", level)) {
                Log.println(level, "FA", text);
            }
        }
    }
}
