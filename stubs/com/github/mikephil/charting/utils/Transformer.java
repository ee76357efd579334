// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Transformer (the library is only on JitPack).
package com.github.mikephil.charting.utils;

/** Maps data values to pixels in the content area, following the view port's zoom and scroll. */
public final class Transformer {
    private final ViewPortHandler viewPort;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    /** Sets the value ranges shown when not zoomed. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange <= 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange <= 0f ? 1f : yRange;
    }

    public float xToPixel(float x) {
        return viewPort.contentRect.left + (x - xMin) / xRange * viewPort.contentRect.width() * viewPort.scaleX
                + viewPort.transX;
    }

    public float yToPixel(float y, float phaseY) {
        return viewPort.contentRect.bottom - (y - yMin) / yRange * viewPort.contentRect.height() * phaseY;
    }

    /** Converts [x0, y0, x1, y1, ...] value pairs to pixels in place. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = xToPixel(points[i]);
            points[i + 1] = yToPixel(points[i + 1], 1f);
        }
    }
}
