/*
 * Has a single method, so a lambda can implement it.
 */
package factory;

/** Builds the instance it stands for each time get is called. */
public interface InstanceFactory<T> {
    T get();
}
