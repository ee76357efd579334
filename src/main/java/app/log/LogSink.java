/*
 * Receives every log line with its numeric priority and tag.
 */
package app.log;

/**
 * Where log lines end up.
 *
 * <p>priority: 1 debug, 2 info, 3 warning, 4 error.
 */
public interface LogSink {
    void println(int priority, String tag, String message);
}
