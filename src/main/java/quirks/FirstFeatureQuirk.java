package quirks;

/** Deferrable surfaces must be closed when the capture session closes (first case). */
public final class FirstFeatureQuirk implements Quirk {
}
