/*
 * Defines the observer callback through which camera states arrive as ints.
 */
package capture;

/** A source of camera state that observers subscribe to. */
public interface CameraStateSource {
    /** Hears each new camera state. */
    interface Observer {
        void onNewState(int state);
    }
}
