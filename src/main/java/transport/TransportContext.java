/*
 * An immutable pair of a backend name and a priority, both set once in the constructor.
 */
package transport;

/** Where events go: the backend's name and the priority they are sent with. */
public final class TransportContext {
    public final String backendName;
    public final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
