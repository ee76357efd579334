// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (the library is only on JitPack).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;
import android.view.View;

/**
 * The drawing area of a chart and its horizontal zoom: the content rectangle inside the view, the
 * x scale (1 shows all data, 2 shows half) and the x translation in pixels (0 or less).
 */
public final class ViewPortHandler {
    public float chartWidth;
    public float chartHeight;
    public final RectF contentRect = new RectF();
    public float scaleX = 1f;
    public float transX;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;

    public void setOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        setChartDimens(chartWidth, chartHeight);
    }

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
        limitTransX();
    }

    public boolean hasChartDimens() {
        return chartWidth > 0f && chartHeight > 0f;
    }

    /** Multiplies the x scale, never below 1. */
    public void zoom(float factorX) {
        scaleX = Math.max(1f, scaleX * factorX);
        limitTransX();
    }

    /** Scrolls so that the pixel x (at the current translation) lands in the middle of the content. */
    public void centerViewPort(float pixelX, View view) {
        // Only the x translation moves here; the library's centerViewPort takes an x,y point and
        // recentres both axes.
        transX += contentRect.centerX() - pixelX;
        limitTransX();
        if (view != null) {
            view.invalidate();
        }
    }

    private void limitTransX() {
        float maxShift = contentRect.width() * (scaleX - 1f);
        transX = Math.max(-maxShift, Math.min(0f, transX));
    }
}
