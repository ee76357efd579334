package quirks;

/** The camera service handle may only be obtained when first needed. */
public final class LazyServiceQuirk implements Quirk {
}
