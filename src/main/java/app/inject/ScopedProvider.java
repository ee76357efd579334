/*
 * Caches the first result of a Factory and returns that same object to every later caller, using
 * double-checked locking on volatile fields. A private sentinel marks the not-yet-created state,
 * so a null result is cached too and is never re-created.
 */
package app.inject;

import dg.Factory;
import um.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Sentinel distinct from any factory result, including null.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        Object instance = this.instance;
        // Fast path reads the volatile field once without locking; it is taken on every call after
        // creation.
        if (instance == UNINITIALIZED) {
            synchronized (this) {
                instance = this.instance;
                // Re-checked under the lock because another thread may have finished creating
                // while this one waited.
                if (instance == UNINITIALIZED) {
                    instance = this.delegate.get();
                    // The factory may re-enter get on the same thread, since the lock is
                    // reentrant, and store a value first. An identical object is accepted; a
                    // different one throws.
                    Object obj = this.instance;
                    boolean alreadySet = true;
                    if (obj == UNINITIALIZED) {
                        alreadySet = false;
                    }
                    if (alreadySet && obj != instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + instance + ". This is likely due to a circular dependency.");
                    }
                    this.instance = instance;
                    // The delegate is released once the value is cached; later calls only read
                    // instance.
                    this.delegate = null;
                }
            }
        }
        return (T) instance;
    }
}
