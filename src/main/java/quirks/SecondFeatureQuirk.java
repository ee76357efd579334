package quirks;

/** Deferrable surfaces must be closed when the capture session closes (second case). */
public final class SecondFeatureQuirk implements Quirk {
}
