package quirks;

/** A device-level quirk recorded by CapabilityFlags as the secondary provider. */
public final class SecondaryQuirk implements Quirk {
}
