/*
 * Supplies one value through createExecutor, whatever that value is.
 */
package analytics;

/** Creates the value this object stands for (an executor, or a flag's current value). */
public interface Supplier {
    Object createExecutor();
}
