package quirks;

/** A camera-level service quirk held by SingleServiceHolder. */
public final class SingleServiceQuirk implements Quirk {
}
