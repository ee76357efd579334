/*
 * Holds one config container in a volatile field, so a value set on one thread is seen by readers
 * on other threads.
 */
package configstore;

/** Keeps the config values of one kind (active or defaults) in memory. */
public class ConfigCache {
    private volatile ConfigContainer container;

    /** The cached values, or null when none are cached. */
    public ConfigContainer getContainer() {
        return container;
    }

    public void setContainer(ConfigContainer container) {
        // Passing null clears the cache.
        this.container = container;
    }
}
