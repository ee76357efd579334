// Stand-in for Google Mobile Ads' initialization.AdapterStatus (the ad SDK is not rebuilt here).
package initialization;

/** The initialization state of one mediation adapter. */
public final class AdapterStatus {
    public enum State {
        NOT_READY,
        READY
    }

    private final State state;
    private final String description;
    private final int latency;

    public AdapterStatus(State state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    /** How long the adapter took to initialize, in milliseconds. */
    public int getLatency() {
        return latency;
    }
}
