package injection;

/**
 * Application-level component: injects the application's dependencies before
 * Application.onCreate continues.
 */
public interface AppComponent {

    /**
     * Runs the application's injection. Calling it again has no further effect.
     */
    void inject();
}
