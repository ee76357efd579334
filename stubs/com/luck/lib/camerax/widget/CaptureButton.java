// Stand-in for PictureSelector camerax's com.luck.lib.camerax.widget.CaptureButton (camerax module is not on Maven Central).
package com.luck.lib.camerax.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The shutter button: an outer ring of radius E around an inner disc, and the recording progress F
 * (0–360 degrees) drawn as an arc.
 */
public class CaptureButton extends View {
    /** Radius of the outer ring, in pixels. */
    public float E;
    /** Recording progress, as the sweep angle in degrees. */
    public float F;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public CaptureButton(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (E == 0f) {
            E = Math.min(w, h) / 2f * 0.75f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xEECCCCCC);
        canvas.drawCircle(cx, cy, E, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, E * 0.75f, paint);
        if (F > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(E * 0.1f);
            paint.setColor(Color.parseColor("#2196F3"));
            arcBounds.set(cx - E, cy - E, cx + E, cy + E);
            canvas.drawArc(arcBounds, -90f, F, false, paint);
        }
    }
}
