// Stands in for CameraX's ReadableConfig as R8 renamed it in the app (e0.x1_2).
package e0;

/** A configuration whose options can be read with a default. */
public interface x1_2 {
    /** The option's value, or defaultValue when it has none. */
    <T> T b(Object option, T defaultValue);
}
