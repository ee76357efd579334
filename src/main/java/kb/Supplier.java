/*
 * Single-method interface, so a lambda can supply the value; nothing here caches it.
 */
package kb;

/** Supplies a value each time get is called (a flag's current value, a computed default, ...). */
public interface Supplier<T> {
    T get();
}
