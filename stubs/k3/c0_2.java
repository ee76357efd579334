// Stands in for androidx.media3.exoplayer.ExoPlayerImpl as R8 renamed it in the app (k3.c0_2); it plays nothing.
package k3;

import java.util.concurrent.CopyOnWriteArrayList;

import d3.f0_2;
import d3.g0_2;

/**
 * A player built from a builder. It keeps its track selection parameters and tells its listeners
 * when they change; there is no media pipeline behind it.
 */
public final class c0_2 implements g0_2 {
    /** The command of setting track selection parameters. */
    private static final int COMMAND_SET_TRACK_SELECTION_PARAMETERS = 29;

    /** The player's listeners. */
    public final Listeners l = new Listeners();
    /** The error that stopped playback, or null while there is none. */
    public d3.y_2 N;
    private f0_2 parameters = new f0_2.a_2().a();

    public c0_2(u_2 builder) {
        builder.getClass();
    }

    /** Only setting track selection parameters is accepted. */
    @Override
    public boolean K(int command) {
        // Every other command reports unavailable here, while ExoPlayer reports most commands,
        // this one included, as available.
        return command == COMMAND_SET_TRACK_SELECTION_PARAMETERS;
    }

    @Override
    public f0_2 T() {
        return parameters;
    }

    @Override
    public void x(f0_2 parameters) {
        this.parameters = parameters;
        // Listeners hear every call, even one passing the parameters already set; ExoPlayer
        // returns early on equal parameters or when its track selector cannot take them.
        for (g0_2.c_2 listener : l.listeners) {
            listener.C(parameters);
        }
    }

    /** The media set with setMediaUri, or null. */
    public android.net.Uri mediaUri;
    /** Whether playback should run once the media is ready (play/pause). */
    public boolean playWhenReady;
    /** Whether prepare was called since the media was set. */
    public boolean prepared;
    /** Whether release was called; a released player ignores further calls. */
    public boolean released;

    /** Replaces the media to play; it is loaded on prepare. */
    public void setMediaUri(android.net.Uri uri) {
        if (released) return;
        mediaUri = uri;
        prepared = false;
    }

    /** Starts loading the media; there is no pipeline, so it never becomes ready. */
    public void prepare() {
        if (released || mediaUri == null) return;
        prepared = true;
    }

    /** Asks for playback (playWhenReady = true) and tells the listeners (reason 1: user request). */
    public void play() {
        setPlayWhenReady(true);
    }

    /** Asks to pause (playWhenReady = false) and tells the listeners. */
    public void pause() {
        setPlayWhenReady(false);
    }

    private void setPlayWhenReady(boolean value) {
        if (released || playWhenReady == value) return;
        playWhenReady = value;
        for (g0_2.c_2 listener : l.listeners) {
            listener.H(1, value);
        }
    }

    /** Frees the player: stops, forgets the media and the listeners. */
    public void release() {
        if (released) return;
        playWhenReady = false;
        prepared = false;
        mediaUri = null;
        released = true;
        l.listeners.clear();
    }

    /** Receives the player's internal events on behalf of the player (this$0). */
    public static final class b_2 {
        public final c0_2 this$0;

        public b_2(c0_2 player) {
            this.this$0 = player;
        }
    }

    /** The listeners of a player, in the order they were added. */
    public static final class Listeners {
        final CopyOnWriteArrayList<g0_2.c_2> listeners = new CopyOnWriteArrayList<>();

        /** Adds a listener; adding one twice has no effect. */
        public void a(g0_2.c_2 listener) {
            listeners.addIfAbsent(listener);
        }
    }
}
