package quirks;

/** The camera reports a depth output that must not be chosen as a regular stream. */
public final class DepthQuirk implements Quirk {
}
