/*
 * Formats output as the message, then a colon and the arguments separated by commas. It writes
 * that text at this channel's level under the FA tag, with the prefix in front. Every method ends
 * in write, which checks isLoggable first, so nothing is printed when FA is not loggable at this
 * level.
 */
package measurement;

import android.util.Log;

/**
 * One level of the measurement logger. Messages go to the "FA" tag when that level is loggable;
 * arguments are appended after the message.
 */
public final class LogChannel {
    public final int level;
    /** Put before each message, e.g. "[validator] "; empty for the plain channels. */
    public final String prefix;

    public LogChannel(int level, String prefix) {
        this.level = level;
        this.prefix = prefix;
    }

    public void log(String message) {
        write(message);
    }

    public void log(String message, Object arg) {
        logWithArg(message, arg);
    }

    public void logWithArg(String message, Object arg) {
        write(message + ": " + arg);
    }

    /** The first argument comes before the message in the call; the output starts with the message. */
    public void logWithTwoArgs(Object arg0, String message, Object arg1) {
        // logWithTwoArgs("a", "bad value", 3) on a channel with the prefix "[validator] " writes
        // "[validator] bad value: a, 3". A null argument prints as null.
        write(message + ": " + arg0 + ", " + arg1);
    }

    public void logWithThreeArgs(String message, Object arg0, Object arg1, Object arg2) {
        write(message + ": " + arg0 + ", " + arg1 + ", " + arg2);
    }

    private void write(String text) {
        if (Log.isLoggable("FA", level)) {
            Log.println(level, "FA", prefix + text);
        }
    }
}
