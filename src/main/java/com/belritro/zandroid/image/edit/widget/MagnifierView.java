/*
 * Draws a round, two-times enlarged view of a bitmap centred on a given bitmap point, with an
 * outer ring and an inner ring the size of the brush. The owner sets sourceBitmap, offsetX,
 * offsetY and ringRadius before invalidating it, and the view is meant to be 2 × radius square.
 */
package com.belritro.zandroid.image.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.window.layout.i_2;

public class MagnifierView extends View {
    public Bitmap sourceBitmap;
    public float offsetX, offsetY;
    public float ringRadius;
    public float radius; // magnifier radius
    /**
     * At this zoom, a stroke of width w appears 2w wide. A ring of radius w has diameter 2w, so it
     * matches the drawn stroke.
     */
    public final float zoom = 2;
    public Paint ringPaint;

    public Path circlePath;

    public MagnifierView(Context context) {
        super(context);
        radius = i_2.m(getContext(), 40);
        circlePath = new Path();
        // The circle fills a square of side 2 × radius, and every drawing in onDraw is clipped to
        // it.
        circlePath.addCircle(radius, radius, radius, Path.Direction.CCW);
        ringPaint = new Paint();
        ringPaint.setColor(0xAAFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(i_2.m(getContext(), 2));
    }

    public float getMagnifierRadius() {
        return radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawColor(Color.BLACK);
        //draw source bitmap zoomed
        canvas.save();
        canvas.scale(zoom, zoom);
        // After the scale, a bitmap point p lands at (p - offset + radius/2) × 2. At p = offset
        // that gives radius, so the touched point sits at the lens centre.
        canvas.translate(-offsetX + radius / zoom,
                -offsetY + radius / zoom);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        canvas.restore(); //translate and scale

        //draw outer ring and brush-size ring
        canvas.drawCircle(radius, radius, radius, ringPaint);
        // The rings are drawn after the restore, so their size and stroke are not doubled by the
        // zoom.
        canvas.drawCircle(radius, radius, ringRadius, ringPaint);

        canvas.restore();//clip path
    }
}
