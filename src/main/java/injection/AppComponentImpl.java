/*
 * AppComponent implementation whose inject only sets a flag, which isInjected reports.
 */
package injection;

/**
 * The application's component. The application declares no injected fields, so injection only
 * records that it ran; {@link #isInjected()} reports it.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * volatile, so a flag set on one thread is seen by readers on others.
     */
    private volatile boolean injected;

    @Override
    public void inject() {
        injected = true;
    }

    public boolean isInjected() {
        return injected;
    }
}
