package com.belritro.diarybook.main.widget.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.belritro.zandroid.image.edit.widget.MagnifierView;

import java.util.ArrayList;

import drawing.Shape;

/**
 * The drawing board of the paint screen: a plain coloured sheet ({@link #setImageColor}) with the
 * user's strokes on it. It draws like the photo editor's paint view
 * ({@link com.belritro.zandroid.image.edit.widget.CustomPaintView}), with the same tool codes in
 * {@link #mode}: 2 pen, 3 line, 4 arrow, 5 rectangle, 6 oval; the eraser is switched on through
 * {@link #setEraser} and only removes strokes, never the sheet colour. Unlike the editor's view it
 * has no picture underneath and needs no editor screen; what it shows is what the paint screen
 * saves (it draws itself into a bitmap).
 *
 * <p>Layers: {@link #sourceBitmap} is the sheet, {@link #committedBitmap} holds finished strokes,
 * {@link #previewBitmap} the stroke being drawn, and {@link #overlayBitmap} their composite shown
 * in the magnifier while erasing.
 */
public class CustomPaintView extends View {

    public Bitmap committedBitmap;
    public Bitmap previewBitmap;
    public Bitmap overlayBitmap;
    public Bitmap sourceBitmap;

    public Canvas committedCanvas;
    public Canvas previewCanvas;
    public Canvas overlayCanvas;

    public final Paint penPaint = new Paint();
    public final Paint eraserPaint = new Paint();

    /** Finished strokes, oldest first. */
    public final ArrayList<Shape> shapes = new ArrayList<>();
    public Shape currentShape;

    /** Tool: 2 pen, 3 line, 4 arrow, 5 rectangle, 6 oval. */
    public int mode = 2;

    private int color = Color.BLACK;
    private float strokeWidth;
    private boolean eraser;
    private int imageColor = Color.WHITE;

    private float startX = -1;
    private float startY = -1;
    private float prevX = -1;
    private float prevY = -1;

    /** Where the magnifier shows while erasing; null for no magnifier. */
    private FrameLayout overlayLayout;
    private MagnifierView magnifier;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        initPenPaint();
        initEraserPaint();
    }

    private void initPenPaint() {
        penPaint.reset();
        penPaint.setAntiAlias(true);
        penPaint.setDither(true);
        penPaint.setColor(color);
        penPaint.setStrokeWidth(strokeWidth);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** DST_IN with alpha 0 clears the stroke layer where the eraser passes. */
    private void initEraserPaint() {
        eraserPaint.reset();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStrokeWidth(strokeWidth);
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    // ---- settings ----

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        if (!eraser) {
            penPaint.setColor(color);
        }
    }

    public void setWidth(float width) {
        strokeWidth = width;
        penPaint.setStrokeWidth(width);
        eraserPaint.setStrokeWidth(width);
    }

    public void setWidth(int width) {
        setWidth((float) width);
    }

    public boolean getEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public void setCurrentMode(int mode) {
        this.mode = mode;
    }

    /** Colour of the sheet; the strokes stay as they are. */
    public void setImageColor(int color) {
        imageColor = color;
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.eraseColor(color);
        }
        invalidate();
    }

    public int getImageColor() {
        return imageColor;
    }

    /** The layer above the board where the eraser's magnifier is shown. */
    public void setOverLayLayout(FrameLayout layout) {
        overlayLayout = layout;
    }

    // ---- layers ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap oldStrokes = committedBitmap;
        recycle(previewBitmap);
        recycle(overlayBitmap);
        recycle(sourceBitmap);
        sourceBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        sourceBitmap.eraseColor(imageColor);
        committedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        previewBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        committedCanvas = new Canvas(committedBitmap);
        previewCanvas = new Canvas(previewBitmap);
        overlayCanvas = new Canvas(overlayBitmap);
        // Strokes drawn before a size change stay where they were.
        if (oldStrokes != null && !oldStrokes.isRecycled()) {
            committedCanvas.drawBitmap(oldStrokes, 0, 0, null);
            oldStrokes.recycle();
        }
    }

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
        } else {
            canvas.drawColor(imageColor);
        }
        if (committedBitmap != null && !committedBitmap.isRecycled()) {
            canvas.drawBitmap(committedBitmap, 0, 0, null);
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            canvas.drawBitmap(previewBitmap, 0, 0, null);
        }
    }

    // ---- drawing ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (committedCanvas == null || previewCanvas == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveStroke(x, y);
                prevX = x;
                prevY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endStroke();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startStroke(float x, float y) {
        startX = x;
        startY = y;
        prevX = -1;
        prevY = -1;
        currentShape = new Shape();
        currentShape.startX = x;
        currentShape.startY = y;
        currentShape.endX = x;
        currentShape.endY = y;
        currentShape.valid = true;
        if (eraser) {
            initEraserPaint();
            currentShape.type = 1;
            currentShape.paint = eraserPaint;
            currentShape.path = new Path();
            currentShape.path.moveTo(x, y);
            showMagnifier(x, y);
            return;
        }
        initPenPaint();
        currentShape.type = mode;
        currentShape.paint = penPaint;
        if (mode == 2) {
            currentShape.path = new Path();
            currentShape.path.moveTo(x, y);
        } else if (mode == 3 || mode == 4) {
            penPaint.setStrokeCap(Paint.Cap.SQUARE);
            penPaint.setStrokeJoin(Paint.Join.BEVEL);
            if (mode == 4) {
                penPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
        }
    }

    private void moveStroke(float x, float y) {
        if (currentShape == null) {
            return;
        }
        currentShape.endX = x;
        currentShape.endY = y;
        float controlX = prevX == -1 ? startX : prevX;
        float controlY = prevY == -1 ? startY : prevY;
        if (currentShape.type == 1) {
            currentShape.path.quadTo(controlX, controlY, x, y);
            // Erasing works on the finished strokes right away.
            committedCanvas.drawPath(currentShape.path, currentShape.paint);
            updateMagnifier(x, y);
            return;
        }
        if (currentShape.type == 2) {
            currentShape.path.quadTo(controlX, controlY, x, y);
        }
        previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawShape(previewCanvas, currentShape);
    }

    private void endStroke() {
        if (currentShape == null) {
            return;
        }
        // The list keeps its own copy of the path and paint, which are reused for the next stroke.
        Shape copy = new Shape();
        copy.type = currentShape.type;
        copy.startX = currentShape.startX;
        copy.startY = currentShape.startY;
        copy.endX = currentShape.endX;
        copy.endY = currentShape.endY;
        if (currentShape.path != null) {
            copy.path = new Path(currentShape.path);
        }
        if (currentShape.paint != null) {
            copy.paint = new Paint(currentShape.paint);
        }
        copy.valid = currentShape.valid;
        shapes.add(copy);
        if (copy.type != 1) {
            drawShape(committedCanvas, copy);
        }
        previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        currentShape = null;
        startX = startY = prevX = prevY = -1;
        hideMagnifier();
    }

    private void drawShape(Canvas canvas, Shape shape) {
        switch (shape.type) {
            case 1:
            case 2:
                canvas.drawPath(shape.path, shape.paint);
                break;
            case 3:
                canvas.drawLine(shape.startX, shape.startY, shape.endX, shape.endY, shape.paint);
                break;
            case 4:
                drawArrow(canvas, shape);
                break;
            case 5:
                canvas.drawRect(Math.min(shape.startX, shape.endX), Math.min(shape.startY, shape.endY),
                        Math.max(shape.startX, shape.endX), Math.max(shape.startY, shape.endY), shape.paint);
                break;
            case 6:
                canvas.drawOval(Math.min(shape.startX, shape.endX), Math.min(shape.startY, shape.endY),
                        Math.max(shape.startX, shape.endX), Math.max(shape.startY, shape.endY), shape.paint);
                break;
            default:
                break;
        }
    }

    /** A line with a filled head at its end; the head grows with the stroke width. */
    private void drawArrow(Canvas canvas, Shape shape) {
        float dx = shape.endX - shape.startX;
        float dy = shape.endY - shape.startY;
        double length = Math.hypot(dx, dy);
        if (length < 1) {
            return;
        }
        float head = Math.max(shape.paint.getStrokeWidth() * 3f, 12f);
        double angle = Math.atan2(dy, dx);
        double wing = Math.toRadians(28);
        float baseX = (float) (shape.endX - Math.cos(angle) * head * 0.8);
        float baseY = (float) (shape.endY - Math.sin(angle) * head * 0.8);
        canvas.drawLine(shape.startX, shape.startY, baseX, baseY, shape.paint);
        Path arrow = new Path();
        arrow.moveTo(shape.endX, shape.endY);
        arrow.lineTo((float) (shape.endX - head * Math.cos(angle - wing)), (float) (shape.endY - head * Math.sin(angle - wing)));
        arrow.lineTo((float) (shape.endX - head * Math.cos(angle + wing)), (float) (shape.endY - head * Math.sin(angle + wing)));
        arrow.close();
        Paint fill = new Paint(shape.paint);
        fill.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrow, fill);
    }

    // ---- magnifier while erasing ----

    private void showMagnifier(float x, float y) {
        if (overlayLayout == null || overlayBitmap == null) {
            return;
        }
        if (magnifier == null) {
            magnifier = new MagnifierView(getContext());
        }
        if (magnifier.getParent() == null) {
            int size = (int) (2 * magnifier.getMagnifierRadius());
            overlayLayout.addView(magnifier, size, size);
            overlayLayout.setVisibility(VISIBLE);
        }
        updateMagnifier(x, y);
    }

    private void updateMagnifier(float x, float y) {
        if (magnifier == null || magnifier.getParent() == null || overlayCanvas == null) {
            return;
        }
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        overlayCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        overlayCanvas.drawBitmap(committedBitmap, 0, 0, null);
        magnifier.sourceBitmap = overlayBitmap;
        magnifier.offsetX = x;
        magnifier.offsetY = y;
        magnifier.ringRadius = strokeWidth;
        magnifier.setX(x - magnifier.getMagnifierRadius());
        magnifier.setY(y - magnifier.getMagnifierRadius() * 2.2f);
        magnifier.invalidate();
    }

    private void hideMagnifier() {
        if (magnifier != null && magnifier.getParent() != null && overlayLayout != null) {
            overlayLayout.removeView(magnifier);
            overlayLayout.setVisibility(GONE);
        }
    }
}
