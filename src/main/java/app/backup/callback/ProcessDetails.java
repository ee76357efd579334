/*
 * An immutable value holder: every field is final and set once by the constructor. Without an
 * equals override, two instances with the same values are still unequal.
 */
package app.backup.callback;

/** One app process as written by ProcessDetailsEncoder: name, pid, importance, and whether it is the default process. */
public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
