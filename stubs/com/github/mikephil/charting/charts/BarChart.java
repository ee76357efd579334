// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (the library is only on JitPack).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import chartdata.BarPoint;
import chartdata.BarSeries;
import chartdata.BarSeriesData;

/** Draws bars from zero, each in its colour, with its value above when asked. */
public class BarChart extends BarLineChartBase<BarSeriesData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void prepare() {
        BarSeries series = data.series;
        float half = data.barWidth / 2f;
        float xMin = series.xMin() - half;
        float xRange = series.xMax() + half - xMin;
        // In this stub the y range always runs from 0 to the tallest bar (at least 1), with no
        // headroom above it and no room below zero. MPAndroidChart's bar chart instead fits its y
        // axis to the data's minimum and maximum, or to axis limits the app sets.
        float yMax = Math.max(series.yMax(), 1f);
        leftTransformer.prepareMatrixValuePx(xMin, xRange, 0f, yMax);
        rightTransformer.prepareMatrixValuePx(xMin, xRange, 0f, yMax);
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarSeries series = data.series;
        float phaseY = L.getPhaseY();
        float half = data.barWidth / 2f;
        for (int i = 0; i < series.entries.size(); i++) {
            BarPoint bar = series.entries.get(i);
            float left = leftTransformer.xToPixel(bar.x - half);
            float right = leftTransformer.xToPixel(bar.x + half);
            float top = leftTransformer.yToPixel(bar.y, phaseY);
            float bottom = leftTransformer.yToPixel(0f, phaseY);
            barPaint.setColor(series.colorAt(i));
            canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), barPaint);
            if (series.drawValues) {
                canvas.drawText(series.label(bar.y), (left + right) / 2f, Math.min(top, bottom) - dp(4f), valuePaint);
            }
        }
    }
}
