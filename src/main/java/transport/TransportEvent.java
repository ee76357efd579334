/*
 * Immutable fields that describe one event. The constructor keeps the payload array as given,
 * without a copy, so its bytes can still change.
 */
package transport;

/** One event to send: the transport it belongs to, its encoded payload and when it happened. */
public final class TransportEvent {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;

    public TransportEvent(String transportName, byte[] payload, long eventMillis) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
    }
}
