// Stands in for androidx.media3.common.VideoSize as R8 renamed it in the app (d3.r0_2); the app uses it only as a type.
package d3;

/** The size of decoded video frames. */
public final class r0_2 {
}
