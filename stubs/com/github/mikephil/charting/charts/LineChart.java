// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (the library is only on JitPack).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.List;

import chartdata.ChartPoint;
import chartdata.LineSeries;
import chartdata.LineSeriesData;

/** Draws one line through its points, filled below with the series' drawable when asked. */
public class LineChart extends BarLineChartBase<LineSeriesData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void prepare() {
        LineSeries series = data.series;
        float yMin = Math.min(0f, series.yMin());
        float yMax = series.yMax();
        leftTransformer.prepareMatrixValuePx(series.xMin(), series.xMax() - series.xMin(), yMin, yMax - yMin);
        rightTransformer.prepareMatrixValuePx(series.xMin(), series.xMax() - series.xMin(), yMin, yMax - yMin);
    }

    @Override
    protected void drawData(Canvas canvas) {
        LineSeries series = data.series;
        List<ChartPoint> points = series.entries;
        if (points.isEmpty()) {
            return;
        }
        float phaseY = L.getPhaseY();
        Path line = new Path();
        for (int i = 0; i < points.size(); i++) {
            float px = leftTransformer.xToPixel(points.get(i).x);
            float py = leftTransformer.yToPixel(points.get(i).y, phaseY);
            if (i == 0) {
                line.moveTo(px, py);
            } else {
                line.lineTo(px, py);
            }
        }
        if (series.drawFilled && series.fillDrawable != null) {
            Path fill = new Path(line);
            float bottom = K.contentRect.bottom;
            fill.lineTo(leftTransformer.xToPixel(points.get(points.size() - 1).x), bottom);
            fill.lineTo(leftTransformer.xToPixel(points.get(0).x), bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            series.fillDrawable.setBounds((int) K.contentRect.left + (int) K.transX, (int) K.contentRect.top,
                    (int) (K.contentRect.left + K.contentRect.width() * K.scaleX + K.transX), (int) bottom);
            series.fillDrawable.draw(canvas);
            canvas.restore();
        }
        linePaint.setColor(series.colorAt(0));
        linePaint.setStrokeWidth(series.lineWidth);
        // Only the path and the optional labels are drawn, with no circles at the points, which
        // the library's line data sets draw by default.
        canvas.drawPath(line, linePaint);
        if (series.drawValues) {
            for (ChartPoint point : points) {
                canvas.drawText(series.label(point.y), leftTransformer.xToPixel(point.x),
                        leftTransformer.yToPixel(point.y, phaseY) - dp(6f), valuePaint);
            }
        }
    }
}
