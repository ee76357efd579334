/*
 * Holds one pending capture request's config until a processing session issues it.
 */
package core;

import cameracore.CaptureConfig;

/** One capture request waiting to be issued to a processing session. */
public final class CaptureRequestConfig {
    public final CaptureConfig config;

    public CaptureRequestConfig(CaptureConfig config) {
        this.config = config;
    }
}
