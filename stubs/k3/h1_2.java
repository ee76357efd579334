// Stands in for a media3 exoplayer class as R8 renamed it in the app (k3.h1_2); the app reads only its static field a.
package k3;

/** Holds the player's constant a. */
public final class h1_2 {
    public static final int a = 0;

    private h1_2() {
    }
}
