// Stands in for androidx.media3.common.PlaybackParameters as R8 renamed it in the app (d3.a0_2); the app uses it only as a type.
package d3;

/** Speed and pitch of playback. */
public final class a0_2 {
}
