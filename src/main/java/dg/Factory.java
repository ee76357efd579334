package dg;

import um.Provider;

/** An unscoped provider: every get builds or fetches the value anew. */
public interface Factory<T> extends Provider<T> {
}
