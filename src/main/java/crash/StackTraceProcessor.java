/*
 * Hook that transforms a stack trace array before it is written to a report.
 */
package crash;

/** Processes a stack trace before it is written to a report. */
public interface StackTraceProcessor {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
