/*
 * Hook that shortens an overly long stack trace array before it is reported.
 */
package crash;

/** Shortens a stack trace that is too long to report. */
public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
