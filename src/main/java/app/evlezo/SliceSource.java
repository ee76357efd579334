package app.evlezo;

/**
 * Where the slices of downloaded asset pack chunks come from. The app downloads no asset packs,
 * so it supplies no slices and has no members yet.
 */
public final class SliceSource {
}
