/*
 * Helps with flash handling for camera captures. withFlashOff rebuilds a capture configuration
 * with the same template, surfaces and options, then adds FLASH_MODE_OFF. isTorchRequested reports
 * whether any request in a batch asks for torch mode, checked only when the flash quirk was found
 * at construction and the camera has a flash.
 */
package app.core;

import android.hardware.camera2.CaptureRequest;

import cameracore.CaptureConfig;
import cameracore.DeferrableSurface;
import cameracore.ImmutableOptions;
import cameracore.MutableOptions;

import camerainterop.CaptureOptions;

import java.util.ArrayList;

import quirks.DeviceQuirks;
import quirks.FlashQuirk;

public final class FlashHelper {
    public final boolean flashSupported;

    public FlashHelper() {
        this.flashSupported = DeviceQuirks.get(FlashQuirk.class) != null;
    }

    public static CaptureConfig withFlashOff(CaptureConfig config) {
        var builder = new CaptureConfig.Builder();
        builder.templateType = config.templateType;
        for (DeferrableSurface surface : config.getSurfaces()) {
            builder.surfaces.add(surface);
        }
        builder.addOptions(config.options);
        MutableOptions opts = MutableOptions.create();
        opts.insert(CaptureOptions.optionFor(CaptureRequest.FLASH_MODE), CaptureRequest.FLASH_MODE_OFF);
        // The flash-off option set is added after the copied options of the source config.
        builder.addOptions(new CaptureOptions(ImmutableOptions.from(opts)));
        return builder.build();
    }

    public boolean isTorchRequested(ArrayList<CaptureRequest> requests,
                                    boolean cameraHasFlash) {
        // Either gate being false skips the scan and returns false.
        if (!flashSupported || !cameraHasFlash) return false;
        for (CaptureRequest request : requests) {
            Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
            // The null check lets requests without a FLASH_MODE key be skipped instead of failing
            // on unboxing.
            if (flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) {
                return true;
            }
        }
        return false;
    }
}
