/*
 * Single-instance enum that also keeps a static atomic reference starting null.
 */
package splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public enum ServiceHolder implements ManagerInterface {
    INSTANCE;

    public static final AtomicReference reference = new AtomicReference(null);
}
