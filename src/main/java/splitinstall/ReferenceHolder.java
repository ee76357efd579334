/*
 * Holds one static atomic reference, starting null, shared across the whole process.
 */
package splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public static final AtomicReference reference = new AtomicReference(null);
}
