package app.camera;

/** The still image capture use case. */
public class CaptureUseCase extends CameraUseCase {

    public static final Defaults DEFAULTS = new Defaults(4);

    /** Default configuration of the capture use case. */
    public static final class Defaults {
        /** Priority of the capture surface when surfaces compete (higher wins). */
        public final int surfaceOccupancyPriority;

        public Defaults(int surfaceOccupancyPriority) {
            this.surfaceOccupancyPriority = surfaceOccupancyPriority;
        }
    }
}
