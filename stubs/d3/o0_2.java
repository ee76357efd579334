// Stands in for androidx.media3.common.Tracks as R8 renamed it in the app (d3.o0_2); the app uses it only as a type.
package d3;

/** The tracks of the current media item and which are selected. */
public final class o0_2 {
}
