/*
 * Draws the brush preview in onDraw with two paints: dotPaint fills the dot in the chosen colour
 * and ringPaint strokes the grey ring. Each setter stores its value, updates the paint where
 * needed and calls invalidate, so the next draw shows the change. setSelected is overridden for
 * the same reason, because whether the ring is drawn depends on isSelected().
 */
package com.belritro.zandroid.image.edit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of a brush: a dot as wide as the stroke in the stroke colour, centred in the view. A
 * selected view gets a thin ring around the dot. Used for the colour and thickness choices of the
 * paint tools.
 */
public class PaintModeView extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int paintStrokeWidth;
    private int paintStrokeColor = Color.BLACK;

    public PaintModeView(Context context) {
        this(context, null);
    }

    public PaintModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The default is 4 dp truncated to whole pixels, for example 10 px at density 2.625.
        paintStrokeWidth = (int) (4 * density);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(paintStrokeColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 1.5 dp wide but never under 1 px, so low-density screens still show it.
        ringPaint.setStrokeWidth(Math.max(1f, 1.5f * density));
        ringPaint.setColor(Color.GRAY);
    }

    public int getPaintStrokeWidth() {
        return paintStrokeWidth;
    }

    /** Dot diameter in pixels. */
    public void setPaintStrokeWidth(int width) {
        // Negative widths are clamped to 0, which draws no visible dot.
        paintStrokeWidth = Math.max(0, width);
        invalidate();
    }

    public int getPaintStrokeColor() {
        return paintStrokeColor;
    }

    public void setPaintStrokeColor(int color) {
        paintStrokeColor = color;
        dotPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        // The dot is capped so that the ring, drawn two ring widths outside it, still fits. At
        // density 2 (ring 3 px) in a 48 px view, maxRadius is 24 - 3 = 21 and the cap is 21 - 6 =
        // 15, so width 8 gives radius 4.
        float radius = Math.min(paintStrokeWidth / 2f, Math.max(0f, maxRadius - ringPaint.getStrokeWidth() * 2));
        canvas.drawCircle(cx, cy, radius, dotPaint);
        // A white or very light dot would vanish on a light bar, so it always gets a faint outline.
        if (isSelected()) {
            canvas.drawCircle(cx, cy, Math.max(radius + ringPaint.getStrokeWidth() * 2, 0f), ringPaint);
        } else if (Color.luminance(paintStrokeColor) > 0.9f) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }
}
