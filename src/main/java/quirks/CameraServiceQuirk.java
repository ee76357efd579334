package quirks;

/** The camera service needs a small preview surface to be configured with every session. */
public final class CameraServiceQuirk implements Quirk {
}
