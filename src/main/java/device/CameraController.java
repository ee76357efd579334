/*
 * Holds the camera's last reported state and an active flag. The nested observer writes each new
 * state into its controller, and updateActive is the only setter for the flag.
 */
package device;

import capture.CameraStateSource;

/** Tracks the camera's state and whether it is actively in use. */
public class CameraController {
    /** The camera is open and can be used. */
    public static final int STATE_OPEN = 2;

    public int state;
    public boolean active;

    /** Marks the camera active or inactive. */
    public void updateActive(boolean active) {
        this.active = active;
    }

    /** Follows the camera state of its controller. */
    public static final class StateObserver implements CameraStateSource.Observer {
        public final CameraController this$0;

        public StateObserver(CameraController controller) {
            this.this$0 = controller;
        }

        @Override
        public void onNewState(int state) {
            this$0.state = state;
        }
    }
}
