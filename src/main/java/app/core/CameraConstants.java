/*
 * Holds a fixed 320x240 preview size and default size options shared statically, plus the
 * camera-service quirk looked up per instance.
 */
package app.core;

import android.util.Size;

import cameraoptions.SizeOptions;

import quirks.CameraServiceQuirk;
import quirks.DeviceQuirks;

public final class CameraConstants {
    public static final Size PREVIEW_SIZE = new Size(320, 240);
    public static final SizeOptions DEFAULT_OPTIONS = new SizeOptions(false);
    public final CameraServiceQuirk cameraService;

    public CameraConstants() {
        cameraService = DeviceQuirks.get(CameraServiceQuirk.class);
    }
}
