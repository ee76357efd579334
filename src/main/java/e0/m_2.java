// Stands in for CameraX's CameraCaptureMetaData.AfState as R8 renamed it in the app (e0.m_2).
package e0;

/** Auto-focus states of a capture result. */
public enum m_2 {
    /**
     * Ordinals follow declaration order, so adding a constant mid-list renumbers every state after
     * it.
     */
    UNKNOWN,
    INACTIVE,
    SCANNING,
    PASSIVE_FOCUSED,
    PASSIVE_NOT_FOCUSED,
    LOCKED_FOCUSED,
    LOCKED_NOT_FOCUSED
}
