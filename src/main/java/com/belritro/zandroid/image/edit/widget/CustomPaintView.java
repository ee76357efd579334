/*
 * Lets the user draw freehand strokes, lines, arrows, rectangles and ovals, or erase, over the
 * picture being edited, and renders that drawing onto a copy of the full-size image. A touch-down
 * builds the current Shape from the selected mode, moves draw it into the preview bitmap (or erase
 * straight from the committed bitmap), and touch-up stores a copy in shapes and merges the preview
 * into the committed bitmap. onMeasure must run after setSourceBitmap and setPaintFragment, since
 * it sizes all three work bitmaps from the source and centres them using the fragment's image.
 * While erasing, a MagnifierView is placed in the activity's container and shows the source with
 * the drawing under the finger. getPaintBit replays every stored shape at the full image's scale.
 */
package com.belritro.zandroid.image.edit.widget;

import android.app.Activity;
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

import androidx.window.layout.i_2;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;
import com.belritro.zandroid.image.edit.handfragment.PaintFragment;

import java.util.ArrayList;

import drawing.Shape;

/**
 * Touch points become bitmap points as (touch - offset) * scale. Each constructor sets scale to 1,
 * so for now a touch is only shifted by the centring offset.
 */
public class CustomPaintView extends View {

    /**
     * Factor from view pixels to bitmap pixels; it also multiplies the stroke width in setWidth.
     */
    public final float scale;
    public PaintFragment paintFragment;
    public FrameLayout container;
    public MagnifierView magnifier;

    public Bitmap committedBitmap;   // stores already committed shapes
    public Bitmap previewBitmap;     // preview of current shape (erases old preview)
    public Bitmap compositeBitmap;   // source plus drawing, shown in the magnifier
    public Bitmap sourceBitmap;

    public Canvas committedCanvas = null;
    public Canvas previewCanvas = null;
    public Canvas compositeCanvas = null;

    public Paint penPaint;
    public Paint eraserPaint;


    public Shape currentShape;
    public final ArrayList<Shape> shapes = new ArrayList<>();

    /**
     * -1 means "no touch yet". ACTION_MOVE uses prevX == -1 to tell the first move, and ACTION_UP
     * sets all six back to -1.
     */
    public float startX = -1, startY = -1;
    public float currentX = -1, currentY = -1;
    public float prevX = -1, prevY = -1;
    /**
     * Left and top margins of the centred picture inside this view, set in onMeasure. Touch points
     * are shifted by them, and onDraw places the bitmaps at them.
     */
    public int offsetX, offsetY;

    public int color;
    public float strokeWidth;

    public boolean isEraser;
    /**
     * Drawing mode, using the same codes as Shape.type: 2 pen, 3 line, 4 arrow, 5 rectangle, 6
     * oval. Eraser is a separate flag, and recycleBitmaps sets mode back to 2.
     */
    public int mode = 2;

    public CustomPaintView(Context context) {
        super(context);
        scale = 1f;
        initPaints();
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = 1f;
        initPaints();
    }

    public CustomPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scale = 1f;
        initPaints();
    }


    /**
     * Rotates the vector (x, y) counterclockwise by angle and returns that direction scaled to
     * length distance. For (10, 0), angle π/2 and distance 5, the rotated vector is (0, 10), the
     * unit vector (0, 1), and the result (0, 5). A zero vector gives mag 0, so both components
     * come out NaN.
     */
    public static double[] perpendicularOffset(float x, float y, double angle,
                                               double distance) {
        final double[] offset = new double[2];

        // Rotate counterclockwise by angle (rotated[0]:x, rotated[1]:y)
        double[] rotated = new double[]{
                x * Math.cos(angle) - y * Math.sin(angle),
                x * Math.sin(angle) + y * Math.cos(angle)};

        // Normalize (unit[0]:x, unit[1]:y)
        final double mag = Math.sqrt(rotated[0] * rotated[0] + rotated[1] * rotated[1]);
        // Dividing by the magnitude keeps the input's length out of the result, so only the
        // direction of (x, y) matters.
        double[] unit = new double[]{rotated[0] / mag, rotated[1] / mag};
        // Push out by distance (offset[0]:x, offset[1]:y)
        offset[0] = unit[0] * distance;
        offset[1] = unit[1] * distance;
        return offset;
    }

    /**
     * Must run with a Context that is an Activity whose layout holds R.id.magnifier_container,
     * because of the cast and lookup below. The magnifier is created here but is only attached on
     * an eraser touch-down.
     */
    public final void initPaints() {
        penPaint = new Paint();
        initPenPaint();
        eraserPaint = new Paint();
        initEraserPaint();
        magnifier = new MagnifierView(getContext());
        container =
                ((Activity) getContext()).findViewById(R.id.magnifier_container);
    }

    /**
     * Width comes from strokeWidth, or from i_2.m(getContext(), 4) while strokeWidth is 0 or less.
     * reset() first clears whatever the previous gesture changed.
     */
    public final void initEraserPaint() {
        eraserPaint.reset();
        eraserPaint.setStrokeWidth(strokeWidth <= 0 ?
                i_2.m(getContext(), 4) : strokeWidth);
        // With DST_IN, the destination keeps only as much alpha as the source has. An alpha-0
        // stroke therefore makes covered pixels of the committed bitmap fully transparent, which
        // erases them.
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Resets the pen to the current color and width with round joins and caps. The style is left
     * unset, so touch-down sets STROKE or FILL for each mode.
     */
    public final void initPenPaint() {
        penPaint.reset();
        penPaint.setStrokeWidth(strokeWidth <= 0 ?
                i_2.m(getContext(), 4) : strokeWidth);
        penPaint.setAntiAlias(true);
        penPaint.setColor(color);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Rebuilds the composite as source, then committed drawing, then preview, so the magnifier
     * shows the drawing over the picture. It then points the magnifier at the touched bitmap point
     * and moves the magnifier view near the finger.
     */
    public final void updateMagnifier(float touchX, float touchY) {
        compositeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        compositeCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        compositeCanvas.drawBitmap(committedBitmap, 0, 0, null);
        compositeCanvas.drawBitmap(previewBitmap, 0, 0, null);

        magnifier.sourceBitmap = compositeBitmap;
        // The magnifier needs bitmap coordinates, so the touch is converted the same way as shape
        // points.
        magnifier.offsetX = (touchX - offsetX) * scale;
        magnifier.offsetY = (touchY - offsetY) * scale;
        magnifier.ringRadius = strokeWidth;
        magnifier.invalidate();

        // The view is 2 × radius square. With a radius of 80 px, its left edge sits 80 px left of
        // the touch and its top 88 px above it, so its centre is 8 px above the finger.
        magnifier.setX(touchX - magnifier.getMagnifierRadius());
        magnifier.setY(touchY - magnifier.getMagnifierRadius() * 1.1f);
    }

    /**
     * Clears the canvas and replays the stored shapes in order, drawing each by its type code.
     * Stopping at the first invalid shape relies on ACTION_UP having pruned invalid ones.
     */
    public final void drawShapes(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < shapes.size(); i++) {
            Shape shape = shapes.get(i);
            if (!shape.valid) break;
            // drawArrow reads currentShape and takes no shape argument, so the shape is assigned
            // here first. After a replay, currentShape points at the last stored shape drawn.
            currentShape = shape;

            if (shape.type == 2) //pen
                canvas.drawPath(shape.path, shape.paint);
            else if (shape.type == 3) //line
                canvas.drawLine(shape.startX, shape.startY, shape.endX, shape.endY, shape.paint);
            else if (shape.type == 4) //arrow
                drawArrow(canvas);
            else if (shape.type == 5) //rect
                canvas.drawRect(shape.startX, shape.startY, shape.endX, shape.endY, shape.paint);
            else if (shape.type == 6) //oval
                canvas.drawOval(shape.startX, shape.startY, shape.endX, shape.endY, shape.paint);
            else if (shape.type == 1) //eraser path
                canvas.drawPath(shape.path, shape.paint);
        }
    }

    /**
     * Draws currentShape as a shaft from start towards end plus a filled triangular head whose tip
     * is at end. The head size is fixed by the paint's stroke width.
     */
    public final void drawArrow(Canvas canvas) {//draw an arrow
        // For a stroke width of 4, the head is 10 long and 6 wide, so theta = atan(0.6) ≈ 31° and
        // distance ≈ 11.66.
        double length = currentShape.paint.getStrokeWidth() * 2.5;
        double width = currentShape.paint.getStrokeWidth() * 1.5;

        double theta = Math.atan(width / length);
        double distance = Math.sqrt(length * length + width * width);

        // The shaft direction turned by ±theta and scaled to distance reaches back exactly length
        // along the shaft and width to each side. Subtracting it from the tip below gives the two
        // base corners of the head.
        double[] leftPoint = perpendicularOffset(currentShape.endX - currentShape.startX,
                currentShape.endY - currentShape.startY, theta,
                distance);
        double[] rightPoint = perpendicularOffset(currentShape.endX - currentShape.startX,
                currentShape.endY - currentShape.startY, -theta,
                distance);

        double p5x = currentShape.endX - leftPoint[0];
        double p5y = currentShape.endY - leftPoint[1];
        double p6x = currentShape.endX - rightPoint[0];
        double p6y = currentShape.endY - rightPoint[1];

        float x1 = new Double(p5x).floatValue();
        float y1 = new Double(p5y).floatValue();
        float x2 = new Double(p6x).floatValue();
        float y2 = new Double(p6y).floatValue();

        float p0x = 0;
        float p0y = 0;
        // atan(dx/dy) only covers half the circle, so the sign of dy decides whether to step back
        // or forward along the shaft. For start (0,0), end (0,20) and length 10: dy = 20, atan(0)
        // = 0, so p0 = (0, 15).
        if (currentShape.endY - currentShape.startY >= 0) {
            p0x = (float) (currentShape.endX - (length / 2) * Math.sin(
                    Math.atan((currentShape.endX - currentShape.startX) / (currentShape.endY - currentShape.startY))));
            p0y = (float) (currentShape.endY - (length / 2) * Math.cos(
                    Math.atan((currentShape.endX - currentShape.startX) / (currentShape.endY - currentShape.startY))));
        } else {
            p0x = (float) (currentShape.endX + (length / 2) * Math.sin(
                    Math.atan((currentShape.endX - currentShape.startX) / (currentShape.endY - currentShape.startY))));
            p0y = (float) (currentShape.endY + (length / 2) * Math.cos(
                    Math.atan((currentShape.endX - currentShape.startX) / (currentShape.endY - currentShape.startY))));
        }
        // The shaft stops length/2 before the tip, inside the head, so the square cap does not
        // stick out past the point.
        canvas.drawLine(currentShape.startX, currentShape.startY, p0x, p0y, currentShape.paint);
        Path arrowPath = new Path();
        arrowPath.moveTo(currentShape.endX, currentShape.endY);
        arrowPath.lineTo(x1, y1);
        arrowPath.lineTo(x2, y2);
        arrowPath.close();
        canvas.drawPath(arrowPath, currentShape.paint);
    }

    /**
     * Frees all four bitmaps, including the source passed to setSourceBitmap, so a caller must not
     * use that bitmap afterwards. It also clears the shape history and goes back to pen mode
     * without the eraser. The work bitmaps are nulled so that the next onMeasure allocates them
     * again.
     */
    public final void recycleBitmaps() {
        if (committedBitmap != null && !committedBitmap.isRecycled()) {
            committedBitmap.recycle();
            committedBitmap = null;
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
            compositeBitmap.recycle();
            compositeBitmap = null;
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        shapes.clear();
        mode = 2;
        isEraser = false;
        System.gc();
    }

    //genarate the paint picture(save)
    public Bitmap getPaintBit() {
        // The result is a mutable ARGB_8888 copy of the activity's main bitmap with every stored
        // shape drawn over it. The main bitmap itself is not drawn on.
        Bitmap bgBitmap = paintFragment.activity.mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas tmpCan = new Canvas(bgBitmap);
        // Shapes are stored in displayed-image pixels. A 2000 px wide image shown 1000 px wide
        // gives fscale 2, so a point at x = 100 lands at x = 200.
        float fscale = paintFragment.activity.mainBitmap.getWidth() / paintFragment.activity.mainImage.getBitmapRect().width();//原图与比例的比例、

        Bitmap bt;
        // Shapes are replayed into a separate transparent layer. drawShapes starts with a CLEAR,
        // and eraser shapes clear with DST_IN, so drawing straight onto the photo copy would wipe
        // the photo as well as the drawing.
        bt = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas ntCan = new Canvas(bt);
        ntCan.save();
        ntCan.scale(fscale, fscale);
        drawShapes(ntCan);
        ntCan.restore();

        // Only now is the finished drawing layer placed over the photo copy.
        tmpCan.drawBitmap(bt, 0, 0, null);
        return bgBitmap;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (committedBitmap != null && !committedBitmap.isRecycled()) committedBitmap.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The work bitmaps are made once and reused across measure passes. They are rebuilt only
        // when the committed bitmap is missing or recycled, and only if a source bitmap has been
        // set.
        if (committedBitmap == null || committedBitmap.isRecycled()) {
            if (sourceBitmap != null) {
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                if (committedBitmap != null && !committedBitmap.isRecycled()) committedBitmap.recycle();
                if (previewBitmap != null && !previewBitmap.isRecycled()) previewBitmap.recycle();
                if (compositeBitmap != null && !compositeBitmap.isRecycled()) compositeBitmap.recycle();
                committedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                compositeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                committedCanvas = new Canvas(committedBitmap);
                previewCanvas = new Canvas(previewBitmap);
                compositeCanvas = new Canvas(compositeBitmap);
            }
        }
        paintFragment.activity.mainImage.getImageViewMatrix();

        // Centres the displayed image in this view. For a view 1080 wide and an image rect 900
        // wide, offsetX = 540 - 450 = 90, so a touch at x = 100 maps to bitmap x = 10.
        offsetX = (int) ((getMeasuredWidth() / 2) - (paintFragment.activity.mainImage.getBitmapRect().width() / 2f));
        offsetY = (int) ((getMeasuredHeight() / 2) - (paintFragment.activity.mainImage.getBitmapRect().height() / 2f));
        // Every measure pass sets the stroke width back to i_2.m(getContext(), 4) through
        // setWidth, which replaces any width set earlier.
        setWidth(i_2.m(getContext(), 4));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Committed strokes are drawn first and the live preview on top, both shifted by the
        // centring offsets to line up with the picture.
        if (committedBitmap != null) {
            canvas.drawBitmap(committedBitmap, offsetX, offsetY, null);
        }
        if (previewBitmap != null) {
            canvas.drawBitmap(previewBitmap, offsetX, offsetY, null);
        }
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean isReturn = super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // Each branch starts a new Shape whose start point is in bitmap coordinates. It is
            // marked valid so that ACTION_UP keeps it.
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;

                // The eraser applies to any mode. Its path carries the shared eraserPaint, and the
                // magnifier is attached and shown only if it is not already in the container.
                if (isEraser) {
                    initEraserPaint();
                    currentShape = new Shape();

                    currentShape.startX = (startX - offsetX) * scale;
                    currentShape.startY = (startY - offsetY) * scale;


                    currentShape.type = 1;
                    currentShape.path = new Path();
                    currentShape.path.moveTo(currentShape.startX, currentShape.startY);
                    currentShape.paint = eraserPaint;
                    currentShape.valid = true;

                    if (magnifier.getParent() == null) {
                        int size = (int) (2 * magnifier.getMagnifierRadius());
                        container.addView(magnifier, size, size);
                        container.setVisibility(VISIBLE);
                        updateMagnifier(startX, startY);
                    }
                } else {
                    // The pen paint is shared by the live shape, so every mode's settings here
                    // last until ACTION_UP copies the paint and calls initPenPaint again.
                    if (mode == 2) {//draw
                        initPenPaint();
                        penPaint.setStyle(Paint.Style.STROKE);
                        currentShape = new Shape();
                        currentShape.startX = (startX - offsetX) * scale;
                        currentShape.startY = (startY - offsetY) * scale;
                        currentShape.type = 2;
                        currentShape.path = new Path();
                        currentShape.path.moveTo(currentShape.startX, currentShape.startY);
                        currentShape.paint = penPaint;
                        currentShape.valid = true;

                    } else if (mode == 3) {//line
                        // Line and arrow do not call initPenPaint here, and rely on the reset done
                        // at the end of the previous ACTION_UP. FILL lets drawArrow's triangle
                        // head come out solid, while drawLine uses only width and cap.
                        penPaint.setStrokeJoin(Paint.Join.BEVEL);
                        penPaint.setStrokeCap(Paint.Cap.SQUARE);
                        penPaint.setStyle(Paint.Style.FILL);

                        currentShape = new Shape();

                        currentShape.startX = (startX - offsetX) * scale;
                        currentShape.startY = (startY - offsetY) * scale;

                        currentShape.type = 3;
                        currentShape.paint = penPaint;
                        currentShape.valid = true;
                    } else if (mode == 4) {//arrow
                        penPaint.setStrokeJoin(Paint.Join.BEVEL);
                        penPaint.setStrokeCap(Paint.Cap.SQUARE);
                        penPaint.setStyle(Paint.Style.FILL);

                        currentShape = new Shape();

                        currentShape.startX = (startX - offsetX) * scale;
                        currentShape.startY = (startY - offsetY) * scale;

                        currentShape.type = 4;
                        currentShape.paint = penPaint;
                        currentShape.valid = true;
                    } else if (mode == 5) {//rect
                        initPenPaint();
                        penPaint.setStyle(Paint.Style.STROKE);
                        currentShape = new Shape();

                        currentShape.startX = (startX - offsetX) * scale;
                        currentShape.startY = (startY - offsetY) * scale;

                        currentShape.type = 5;
                        currentShape.paint = penPaint;
                        currentShape.valid = true;
                    } else if (mode == 6) {//oval
                        initPenPaint();
                        penPaint.setStyle(Paint.Style.STROKE);
                        currentShape = new Shape();

                        currentShape.startX = (startX - offsetX) * scale;
                        currentShape.startY = (startY - offsetY) * scale;

                        currentShape.type = 6;
                        currentShape.paint = penPaint;
                        currentShape.valid = true;
                    }
                }
                // Returning true on touch-down is what makes the view receive the following move
                // and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                currentX = x;
                currentY = y;
                if (isEraser) {
                    currentShape.endX = (x - offsetX) * scale;
                    currentShape.endY = (y - offsetY) * scale;
                    // For the first move there is no previous point, so the touch-down point
                    // serves as the curve's control point. After that, the previous touch smooths
                    // the segment to the new one.
                    float startPointX = (prevX == -1) ? startX : prevX;
                    float startPointY = (prevY == -1) ? startY : prevY;

                    // The coordinates are cast to int, so curve points snap to whole bitmap
                    // pixels.
                    currentShape.path.quadTo(
                            (int) ((startPointX - offsetX) * scale),
                            (int) ((startPointY - offsetY) * scale),
                            (int) currentShape.endX,
                            (int) currentShape.endY);
                    // Erasing goes straight into the committed bitmap rather than the preview.
                    // Redrawing the whole growing path each move does no harm, because an erased
                    // pixel stays transparent.
                    committedCanvas.drawPath(currentShape.path, currentShape.paint);
                    if (magnifier.getParent() != null) {
                        updateMagnifier(currentX, currentY);
                    }
                } else {
                    if (mode == 2) {//draw
                        // For the pen, end points keep raw view coordinates, while the path below
                        // uses converted bitmap coordinates.
                        currentShape.endX = (x);
                        currentShape.endY = (y);

                        float startPointX = (prevX == -1) ? startX : prevX;
                        float startPointY = (prevY == -1) ? startY : prevY;

                        currentShape.path.quadTo(
                                (int) ((startPointX - offsetX) * scale),
                                (int) ((startPointY - offsetY) * scale),
                                (int) ((x - offsetX) * scale),
                                (int) ((y - offsetY) * scale));
                        // The preview is not cleared, and the whole growing path is drawn again
                        // over itself on each move.
                        previewCanvas.drawPath(currentShape.path, currentShape.paint);
                    } else if (mode == 3) {//line
                        // Line, arrow, rectangle and oval clear the preview first, so only the
                        // shape from the start to the current finger position shows, instead of a
                        // trail of earlier ones.
                        previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        currentShape.endX = (currentX - offsetX) * scale;
                        currentShape.endY = (currentY - offsetY) * scale;
                        previewCanvas.drawLine(currentShape.startX, currentShape.startY, currentShape.endX, currentShape.endY, currentShape.paint);
                    } else if (mode == 4) {//arrow
                        previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        currentShape.endX = (currentX - offsetX) * scale;
                        currentShape.endY = (currentY - offsetY) * scale;
                        drawArrow(previewCanvas);
                    } else if (mode == 5) {//rect
                        previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        currentShape.endX = (currentX - offsetX) * scale;
                        currentShape.endY = (currentY - offsetY) * scale;
                        previewCanvas.drawRect(currentShape.startX, currentShape.startY, currentShape.endX, currentShape.endY, currentShape.paint);
                    } else if (mode == 6) {//oval
                        previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        currentShape.endX = (currentX - offsetX) * scale;
                        currentShape.endY = (currentY - offsetY) * scale;
                        previewCanvas.drawOval(currentShape.startX, currentShape.startY, currentShape.endX, currentShape.endY, currentShape.paint);
                    }
                }

                // These become the control point for the next move's quadTo.
                prevX = x;
                prevY = y;
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A copy is stored because currentShape and its shared paint are reset or changed
                // right below and on the next gesture. Path.set and Paint.set give the stored
                // shape its own path and paint.
                Shape copy = new Shape();
                copy.type = currentShape.type;
                copy.startX = currentShape.startX;
                copy.startY = currentShape.startY;
                copy.endX = currentShape.endX;
                copy.endY = currentShape.endY;
                if (currentShape.path != null) {
                    copy.path = new Path();
                    copy.path.set(currentShape.path);
                }
                if (currentShape.paint != null) {
                    copy.paint = new Paint();
                    copy.paint.set(currentShape.paint);
                }
                copy.valid = currentShape.valid;
                shapes.add(copy);
                // Walking backwards keeps the indexes of unvisited entries valid while removing.
                // An invalid copy arises when a touch-down matched no mode, because currentShape
                // then still holds the previous gesture's invalidated fields.
                for (int i = shapes.size() - 1; i >= 0; i--) {
                    if (!shapes.get(i).valid) shapes.remove(i);
                }

                startX = startY = -1;
                currentX = currentY = -1;
                prevX = prevY = -1;

                // Blanks the live shape, so a later gesture that creates no new Shape produces an
                // invalid copy that is dropped.
                currentShape.type = 0;
                currentShape.startX = -1;
                currentShape.startY = -1;
                currentShape.endX = -1;
                currentShape.endY = -1;
                currentShape.path = null;
                currentShape.paint = null;
                currentShape.valid = false;
                // Merges the finished preview into the committed bitmap before clearing the
                // preview. For the eraser the preview is empty, so only the clear matters.
                committedCanvas.drawBitmap(previewBitmap, 0, 0, null);
                previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                postInvalidate();
                paintFragment.wasSelected = true;
                paintFragment.tracking = false;
                if (getContext() instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) getContext()).updateToolbar();
                }

                initPenPaint();
                initEraserPaint();
                if (magnifier.getParent() != null) {
                    container.removeView(magnifier);
                    container.setVisibility(GONE);
                }
                // Returning false here does not stop later gestures, because each one starts again
                // from ACTION_DOWN.
                return false;
        }
        return isReturn;
    }

    //***getters an setters***
    public void setEraser(boolean eraserState) {
        isEraser = eraserState;
        // While erasing, the pen color is set to 0. The stored color field is kept, and
        // initPenPaint restores it on the next reset.
        penPaint.setColor(isEraser ? 0 : color);
    }

    public void setColor(int color) {
        this.color = color;
        penPaint.setColor(color);
    }

    public void setWidth(float width) {
        // The width is given in view pixels and stored in bitmap pixels. The magnifier also reuses
        // it as its brush ring radius.
        strokeWidth = width * scale;
        eraserPaint.setStrokeWidth(strokeWidth);
        penPaint.setStrokeWidth(strokeWidth);
    }

    public void setCurrentMode(int mode) {
        this.mode = mode;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setPaintFragment(PaintFragment paintFragment) {
        this.paintFragment = paintFragment;
    }
}
