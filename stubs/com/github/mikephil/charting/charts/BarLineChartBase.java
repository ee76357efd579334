// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (the library is only on JitPack).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

import chartaxis.VerticalAxis;

/**
 * Common part of the line and bar charts: the view port (K), the animator (L), jobs waiting for the
 * view to be sized (V), the value-to-pixel transformers and the x zoom.
 */
public abstract class BarLineChartBase<D> extends View {
    public final ViewPortHandler K = new ViewPortHandler();
    public final ChartAnimator L = new ChartAnimator(this);
    /** Jobs to post once the chart has a size. */
    public final ArrayList<Runnable> V = new ArrayList<>();

    protected final Transformer leftTransformer = new Transformer(K);
    protected final Transformer rightTransformer = new Transformer(K);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected D data;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float offset = dp(12f);
        K.setOffsets(offset, offset, offset, offset);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(dp(10f));
        valuePaint.setColor(Color.parseColor("#666666"));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(dp(12f));
        infoPaint.setColor(Color.parseColor("#F7BD01"));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(D data) {
        this.data = data;
        prepare();
        invalidate();
    }

    public D getData() {
        return data;
    }

    /** Sets the transformers to the data's value ranges. */
    protected abstract void prepare();

    /** The transformer of the axis on that side. */
    public Transformer d(VerticalAxis.Side side) {
        return side == VerticalAxis.Side.LEFT ? leftTransformer : rightTransformer;
    }

    /** Zooms by the factors, relative to the current zoom, never below 1 (zoom). */
    public void r(float scaleX, float scaleY, float x, float y) {
        // Only the x factor is applied, about the content's left edge, and scaleY, x and y are
        // ignored; the library's zoom scales both axes about the given pixel point.
        K.zoom(scaleX);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        K.setChartDimens(w, h);
        if (w > 0 && h > 0) {
            for (Runnable job : V) {
                post(job);
            }
            V.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        canvas.save();
        canvas.clipRect(K.contentRect.left - dp(4f), 0, K.contentRect.right + dp(4f), getHeight());
        // Only the data is drawn here, with no axes, grid lines, legend or description, all of
        // which the library's chart draws around the data.
        drawData(canvas);
        canvas.restore();
    }

    protected abstract void drawData(Canvas canvas);
}
