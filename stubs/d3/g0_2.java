// Stands in for androidx.media3.common.Player as R8 renamed it in the app (d3.g0_2), with the members the app calls.
package d3;

import java.util.List;

/** A media player. */
public interface g0_2 {
    /** Whether the player currently accepts the given command (e.g. 29, set track selection parameters). */
    boolean K(int command);

    /** The current track selection parameters. */
    f0_2 T();

    /** Replaces the track selection parameters. */
    void x(f0_2 parameters);

    /** Player events; every callback does nothing unless overridden. */
    interface c_2 {
        /** Loading started or stopped. */
        default void G(boolean isLoading) {
        }

        /** playWhenReady changed, with the reason. */
        default void H(int reason, boolean playWhenReady) {
        }

        /** The playback state changed. */
        default void I(int state) {
        }

        /** One or more events happened together. */
        default void J(b_2 events) {
        }

        /** The available commands changed. */
        default void L(a_2 commands) {
        }

        default void p(boolean value) {
        }

        /** A playback error occurred. */
        default void M(y_2 error) {
        }

        /** The media metadata changed. */
        default void S(k3.m_2 metadata) {
        }

        /** Timed metadata arrived. */
        default void R(p0_2 metadata) {
        }

        /** The repeat mode changed. */
        default void W(int repeatMode) {
        }

        default void d0(int reason, boolean value) {
        }

        /** The track selection parameters changed. */
        default void C(f0_2 parameters) {
        }

        /** The playback parameters changed. */
        default void e(a0_2 playbackParameters) {
        }

        /** The rendered surface size changed. */
        default void j0(int width, int height) {
        }

        /** The device volume changed. */
        default void x(int volume) {
        }

        /** Playback moved to another media item, with the reason. */
        default void X(w_2 mediaItem, int reason) {
        }

        /** The available or selected tracks changed. */
        default void Z(o0_2 tracks) {
        }

        /** Playback started or stopped. */
        default void P(boolean isPlaying) {
        }

        /** New cues to show. */
        default void a0(List cues) {
        }

        /** The video size changed. */
        default void b(r0_2 videoSize) {
        }

        /** New cues to show, as a group. */
        default void c(f3.b_2 cueGroup) {
        }

        default void m() {
        }

        /** The first video frame has been rendered. */
        default void o() {
        }

        /** The playback position jumped. */
        default void s() {
        }

        /** The playback position jumped from oldPosition to newPosition, with the reason. */
        default void V(int reason, d_2 oldPosition, d_2 newPosition) {
        }

        /** The audio attributes changed. */
        default void z(n_2 audioAttributes) {
        }

        /** The playlist metadata changed. */
        default void b0(k3.m_2 metadata) {
        }

        default void m0(boolean value) {
        }

        /** The repeat mode changed. */
        default void U(int repeatMode) {
        }
    }

    /** The commands a player accepts. */
    final class a_2 {
    }

    /** A set of events reported together. */
    final class b_2 {
        /** The events, as flags. */
        public final r_2 a;

        public b_2(r_2 flags) {
            this.a = flags;
        }

        /** Whether the event happened. */
        public boolean a(int event) {
            return a.a(event);
        }
    }

    /** A playback position: media item and position in it. */
    final class d_2 {
    }
}
