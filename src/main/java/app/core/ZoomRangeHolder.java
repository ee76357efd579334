/*
 * Takes the range from the camera's RangeQuirk at construction, leaving zoomRange null when the
 * quirk set has no such quirk.
 */
package app.core;

import android.util.Range;

import cameracore.QuirkSet;

import quirks.RangeQuirk;

public final class ZoomRangeHolder {
    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(QuirkSet cameraInfo) {
        RangeQuirk zoomControl = (RangeQuirk) cameraInfo.get(RangeQuirk.class);
        this.zoomRange = (zoomControl == null) ? null : zoomControl.range;
    }
}
