/*
 * Reports whether any capture request in a batch asks auto-exposure to fire the flash, checked
 * only when the device quirk was found at construction and the caller says the camera supports it.
 */
package app.core;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;

import quirks.AeFlashModeQuirk;
import quirks.DeviceQuirks;

public final class AeModeChecker {

    public final boolean aeModeSupported;

    public AeModeChecker() {
        this.aeModeSupported = DeviceQuirks.get(AeFlashModeQuirk.class) != null;
    }

    public final boolean hasAeModeRequest(ArrayList<CaptureRequest> requests,
                                          boolean cameraHasAeModeSupport) {
        if (!aeModeSupported || !cameraHasAeModeSupport) return false;

        for (CaptureRequest request : requests) {
            int aeMode = request.get(CaptureRequest.CONTROL_AE_MODE);
            // Only these two AE modes count, so ON_AUTO_FLASH_REDEYE and plain ON are treated as
            // no flash.
            if (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                    || aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
                return true;
            }
        }
        return false;
    }
}
