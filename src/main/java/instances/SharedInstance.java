/*
 * A lazily created singleton using double-checked locking on the class monitor.
 */
package instances;

/** A process-wide shared object, created on first use. */
public final class SharedInstance {
    private static volatile SharedInstance instance;

    private SharedInstance() {
    }

    public static SharedInstance getInstance() {
        // One volatile read on the fast path. The re-check under the lock makes sure only one
        // instance is ever created.
        SharedInstance result = instance;
        if (result == null) {
            synchronized (SharedInstance.class) {
                result = instance;
                if (result == null) {
                    result = new SharedInstance();
                    instance = result;
                }
            }
        }
        return result;
    }
}
