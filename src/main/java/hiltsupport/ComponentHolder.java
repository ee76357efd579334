/*
 * Keeps one application component per holder and creates it lazily from the source. Creation is
 * double-checked on the volatile component field under lock.
 */
package hiltsupport;

import injection.AppComponent;

/**
 * Holds the application's single component. The component is created lazily under {@link #lock};
 * callers may create it themselves (double-checked on {@link #component}) or use {@link #get()}.
 */
public final class ComponentHolder {
    public final ComponentSource source;

    /** Guards creation of {@link #component}. */
    public final Object lock = new Object();

    /** The created component, or null until the first creation. */
    public volatile AppComponent component;

    public ComponentHolder(ComponentSource source) {
        this.source = source;
    }

    /**
     * Returns the component, creating it from the source on the first call.
     */
    public AppComponent get() {
        // The volatile field is read once into a local, so the fast path costs a single volatile
        // read.
        AppComponent current = component;
        if (current == null) {
            synchronized (lock) {
                // A second read inside the lock stops two racing threads from both creating the
                // component. The second thread finds the first one's result here.
                current = component;
                if (current == null) {
                    current = source.createComponent();
                    // Published only after the component is fully built, so readers without the
                    // lock see either null or a complete component.
                    component = current;
                }
            }
        }
        return current;
    }
}
