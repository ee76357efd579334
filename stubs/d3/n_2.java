// Stands in for androidx.media3.common.AudioAttributes as R8 renamed it in the app (d3.n_2); the app uses it only as a type.
package d3;

/** How audio is played (usage, content type). */
public final class n_2 {
}
