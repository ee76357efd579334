/*
 * Static entry points that reach FragmentActivity's package-private fragment controller for code
 * in other packages. The caller decides when each one runs.
 */
package androidx.fragment.app;

/**
 * The steps FragmentActivity runs from its own listeners, for callers outside its package: the
 * fragment controller is package-private there.
 */
public final class FragmentActivityHooks {
    private FragmentActivityHooks() {
    }

    /** Run once a context is available: attaches the fragment host to the activity's controller. */
    public static void onContextAvailable(FragmentActivity activity) {
        // Attaches the host with a null parent fragment; the controller's host then belongs to
        // this activity.
        activity.mFragments.attachHost(null);
    }

    /**
     * Run on each configuration change: marks the fragment state as not saved, so fragment
     * transactions are allowed again.
     */
    public static void onConfigurationChanged(FragmentActivity activity, android.content.res.Configuration newConfig) {
        // Only the saved-state mark is reset here, and newConfig is not passed on.
        activity.mFragments.noteStateNotSaved();
    }
}
