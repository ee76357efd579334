/*
 * Callers get an untyped Object from create and must cast it.
 */
package flags;

/** Supplies one value each time create is called. */
public interface Supplier {
    Object create();
}
