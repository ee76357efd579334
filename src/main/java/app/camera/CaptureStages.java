package app.camera;

/** The stages a capture goes through. */
public final class CaptureStages {
    private CaptureStages() {
    }

    /** One stage of a capture. */
    public interface Step {
        /** Told the result of a step. */
        interface Callback {
            void onResult(Object result);
        }
    }
}
