/*
 * A static-only bridge: the private constructor blocks instances, and the single method runs the
 * owner's two checks back to back on the caller's thread.
 */
package androidx.lifecycle;

/**
 * ProcessLifecycleOwner's delayed-pause step, for callers outside its package: the dispatch
 * methods are package-private there.
 */
public final class ProcessLifecycleHooks {
    private ProcessLifecycleHooks() {
    }

    /**
     * Sends ON_PAUSE when no activity is resumed, then ON_STOP when none is started and the pause
     * was sent, so a stop never comes before its pause.
     */
    public static void dispatchDelayedPause(ProcessLifecycleOwner owner) {
        owner.dispatchPauseIfNeeded();
        owner.dispatchStopIfNeeded();
    }
}
