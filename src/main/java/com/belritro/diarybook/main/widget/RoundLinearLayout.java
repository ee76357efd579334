/*
 * A LinearLayout clipped to a rounded rectangle the size of the view. Radii come from the
 * roundLinearLayout styled attributes, with a positive uniform radius overriding the per-corner
 * ones. rect is refreshed on resize, and each draw pass rebuilds the path from it. Clipping is
 * applied in draw, in onDraw and in dispatchDraw, so background, the layout's own drawing and
 * children are all clipped.
 */
package com.belritro.diarybook.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.theme.attr.ThemeAttributeIds;

public class RoundLinearLayout extends LinearLayout {

    /**
     * Used for every corner when it is above 0; otherwise the four fields below are used.
     */
    public final float cornerRadius;

    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;

    public final Path  path;
    public final RectF rect;

    public RoundLinearLayout(final Context context) {
        this(context, null);
    }

    public RoundLinearLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttributeIds.roundLinearLayout);
        // Attribute indices are: 0 uniform, 1 bottom-left, 2 top-left, 3 bottom-right, 4
        // top-right. Values are in pixels and default to 0.
        cornerRadius = typedArray.getDimension(0, 0);
        topLeftRadius = typedArray.getDimension(2, 0);
        topRightRadius = typedArray.getDimension(4, 0);
        bottomRightRadius = typedArray.getDimension(3, 0);
        bottomLeftRadius = typedArray.getDimension(1, 0);
        typedArray.recycle();

        path = new Path();
        rect = new RectF();
        new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final Path buildClipPath() {
        // The path is shared across frames, so it is cleared before each rebuild.
        path.reset();
        if (cornerRadius > 0) {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            // Each corner gets an equal x,y pair, clockwise from top-left, as addRoundRect
            // expects.
            float[] radii = { topLeftRadius, topLeftRadius,
                              topRightRadius, topRightRadius,
                              bottomRightRadius, bottomRightRadius,
                              bottomLeftRadius, bottomLeftRadius };
            path.addRoundRect(rect, radii, Path.Direction.CCW);
        }
        return path;
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        canvas.save();
        canvas.clipPath(buildClipPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void draw(final Canvas canvas) {
        canvas.save();
        // This clips the background and everything else that draw produces.
        canvas.clipPath(buildClipPath());
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        canvas.save();
        // onDraw runs inside draw, so this clip intersects the one already set there; the result
        // is the same path.
        canvas.clipPath(buildClipPath());
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Local bounds from 0,0. buildClipPath reads them on the next draw.
        rect.set(0, 0, w, h);
    }
}
