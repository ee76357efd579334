package com.belritro.zandroid.image.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame laid over the picture being edited: a bright rectangle inside the picture's
 * on-screen area ({@link #applyCropRatio}), the rest dimmed. The frame is moved by dragging inside
 * it and resized by dragging a corner or an edge; with a fixed ratio it keeps that width to height
 * ratio, with ratio -1 it is free. {@link #cropBitmap} cuts the framed part out of the picture.
 */
public class CropImageView extends View {

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT = 2;
    private static final int TOP = 4;
    private static final int RIGHT = 8;
    private static final int BOTTOM = 16;

    /** Where the picture is on screen; the frame stays inside it. */
    private final RectF imageRect = new RectF();
    /** The frame, in view coordinates. */
    private final RectF cropRect = new RectF();
    private float ratio = -1f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final float touchSlop;
    private final float minSize;

    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        maskPaint.setColor(0x99000000);
        maskPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
    }

    /**
     * Sets the picture's on-screen area and the frame ratio (width / height; -1 for free) and puts
     * the largest frame of that ratio in the middle of the picture.
     */
    public void applyCropRatio(RectF bitmapRect, float ratio) {
        if (bitmapRect != null) {
            imageRect.set(bitmapRect);
        }
        this.ratio = ratio;
        if (imageRect.isEmpty()) {
            cropRect.setEmpty();
        } else if (ratio <= 0) {
            cropRect.set(imageRect);
        } else {
            float width = imageRect.width();
            float height = width / ratio;
            if (height > imageRect.height()) {
                height = imageRect.height();
                width = height * ratio;
            }
            float left = imageRect.centerX() - width / 2f;
            float top = imageRect.centerY() - height / 2f;
            cropRect.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    /** The frame in view coordinates (a copy). */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    /** The frame ratio in use; -1 when free. */
    public float getRatio() {
        return ratio;
    }

    /**
     * The framed part of {@code source}, which is shown on screen in the area given to
     * {@link #applyCropRatio}; null when there is no frame.
     */
    public Bitmap cropBitmap(Bitmap source) {
        if (source == null || imageRect.isEmpty() || cropRect.isEmpty()) {
            return null;
        }
        float scaleX = source.getWidth() / imageRect.width();
        float scaleY = source.getHeight() / imageRect.height();
        int left = clamp(Math.round((cropRect.left - imageRect.left) * scaleX), 0, source.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) * scaleY), 0, source.getHeight() - 1);
        int width = clamp(Math.round(cropRect.width() * scaleX), 1, source.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() * scaleY), 1, source.getHeight() - top);
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        float thirdW = cropRect.width() / 3f;
        float thirdH = cropRect.height() / 3f;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, gridPaint);
        }
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    return false;
                }
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragMode == MOVE) {
                    moveBy(dx, dy);
                } else {
                    resizeBy(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitTest(float x, float y) {
        int mode = NONE;
        boolean inY = y > cropRect.top - touchSlop && y < cropRect.bottom + touchSlop;
        boolean inX = x > cropRect.left - touchSlop && x < cropRect.right + touchSlop;
        if (inY && Math.abs(x - cropRect.left) < touchSlop) mode |= LEFT;
        if (inY && Math.abs(x - cropRect.right) < touchSlop) mode |= RIGHT;
        if (inX && Math.abs(y - cropRect.top) < touchSlop) mode |= TOP;
        if (inX && Math.abs(y - cropRect.bottom) < touchSlop) mode |= BOTTOM;
        if (mode == NONE && cropRect.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resizeBy(float dx, float dy) {
        RectF next = new RectF(cropRect);
        if ((dragMode & LEFT) != 0) next.left = Math.min(next.left + dx, next.right - minSize);
        if ((dragMode & RIGHT) != 0) next.right = Math.max(next.right + dx, next.left + minSize);
        if ((dragMode & TOP) != 0) next.top = Math.min(next.top + dy, next.bottom - minSize);
        if ((dragMode & BOTTOM) != 0) next.bottom = Math.max(next.bottom + dy, next.top + minSize);
        if (ratio > 0) {
            // The dragged side decides the size; the other side follows the ratio, anchored at the
            // corner opposite the one being dragged.
            boolean horizontal = (dragMode & (LEFT | RIGHT)) != 0;
            float width = horizontal ? next.width() : next.height() * ratio;
            float height = width / ratio;
            if ((dragMode & LEFT) != 0) next.left = next.right - width; else next.right = next.left + width;
            if ((dragMode & TOP) != 0) next.top = next.bottom - height; else next.bottom = next.top + height;
        }
        if (imageRect.contains(next)) {
            cropRect.set(next);
        } else if (ratio <= 0) {
            next.intersect(imageRect);
            cropRect.set(next);
        }
    }
}
