package quirks;

/** A camera-level quirk recorded by CapabilityFlags as the primary provider. */
public final class PrimaryQuirk implements Quirk {
}
