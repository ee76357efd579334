/*
 * An image view whose output is clipped to a rounded rectangle covering the whole view. The clip
 * is applied in draw, dispatchDraw and onDraw, together with a draw filter that turns on
 * anti-aliasing and bitmap filtering. The rectangle is updated from onSizeChanged. The corner
 * radius comes from a layout attribute or from setRoundRadio.
 */
package com.belritro.zandroid.commonwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import attrs.CardStyleable;

public class RoundImageView extends AppCompatImageView {

    public float radius;


    /**
     * The filter clears no paint flags and sets ANTI_ALIAS and FILTER_BITMAP on every paint drawn
     * through the canvas.
     */
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Path roundPath = new Path();
    public final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, CardStyleable.RoundImageViewStyleable, defStyle, 0);
        // The radius is read in pixels and defaults to 0, which gives square corners.
        radius = typedArray.getDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip rectangle is only updated here. It stays at zero size, so nothing shows, until
        // the view first gets a size.
        bounds.set(0, 0, w, h);
    }

    private Path getRoundPath() {
        // The path is rebuilt on each call so it matches the current radius and bounds. Reusing
        // the field avoids allocating a new path during drawing.
        roundPath.reset();
        roundPath.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
        return roundPath;
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and restore bracket the clip and the filter so they do not affect later drawing on
        // the same canvas.
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        canvas.clipPath(getRoundPath());
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        canvas.clipPath(getRoundPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        canvas.clipPath(getRoundPath());
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setRoundRadio(float radius) {
        this.radius = radius;
        // Because the path is rebuilt on every draw, invalidating is enough to show the new
        // radius.
        invalidate();
    }
}
