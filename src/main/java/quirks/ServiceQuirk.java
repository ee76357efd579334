package quirks;

/** A device-level camera service quirk held by ServiceHolder. */
public final class ServiceQuirk implements Quirk {
}
