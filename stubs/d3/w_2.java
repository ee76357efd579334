// Stands in for androidx.media3.common.MediaItem as R8 renamed it in the app (d3.w_2); the app uses it only as a type.
package d3;

/** One item of media to play. */
public final class w_2 {
}
