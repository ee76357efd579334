/*
 * Factory interface whose default method returns a new AppComponentImpl. ComponentHolder.get calls
 * it under its lock, so each holder calls it only once.
 */
package hiltsupport;

/**
 * Supplies the application component to a {@link ComponentHolder}. The application passes an
 * anonymous instance, so the holder's default {@link #createComponent()} builds the component.
 */
public interface ComponentSource {

    /**
     * Builds a new application component; called at most once per holder.
     */
    default injection.AppComponent createComponent() {
        // Each call returns a new instance, and nothing here caches it.
        return new injection.AppComponentImpl();
    }
}
