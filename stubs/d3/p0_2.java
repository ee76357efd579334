// Stands in for androidx.media3.common.Metadata as R8 renamed it in the app (d3.p0_2); the app uses it only as a type.
package d3;

/** Timed metadata entries. */
public final class p0_2 {
}
