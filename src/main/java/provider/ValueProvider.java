/*
 * One untyped get method; each call may return a new value or the same one.
 */
package provider;

/** Provides a value each time get is called. */
public interface ValueProvider {
    Object get();
}
