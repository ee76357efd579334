package quirks;

/** Marker for a device or camera behaviour that the camera code has to work around. */
public interface Quirk {
}
