package quirks;

/** Deferrable surfaces must be closed when the capture session closes (third case). */
public final class ThirdFeatureQuirk implements Quirk {
}
