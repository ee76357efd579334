/*
 * Shows a bitmap inside a crop window with a darkened surround, and draws a rotation dial across
 * the lower half that turns when the user drags sideways. Two angles and two scales combine here.
 * currentRotateAngle and choiceScale move both the image and the window, while rotateOffsetAngle
 * and bitmapOffsetScale move only the image. Each ACTION_MOVE sets rotateOffsetAngle from the drag
 * distance, gets the extra scale from calculateFitScale and invalidates, and onDraw then paints
 * the image, mask, border, dial and pointer in that order. Touch down and touch up each restart a
 * 500 ms animator with a listener from another class.
 */
package com.belritro.zandroid.image.edit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.window.layout.i_2;

import com.belritro.diary.journal.R;

import anim.TouchDownUpdateListener;
import anim.TouchUpUpdateListener;

public class RotateImageView extends View {
    public static final int NONE = 0;

    /**
     * Scratch matrix that calculateFitScale resets on every use, so no state is kept in it between
     * calls.
     */
    public final Matrix matrix = new Matrix();

    //最新选择的缩放比例
    public float choiceScale = 1.0f;
    //最新选择的旋转角度
    public float rotateOffsetAngle;
    /**
     * Base rotation applied to the image, the crop window and the fit-scale calculation alike.
     */
    public float currentRotateAngle = 0;
    /**
     * Extra scale added to choiceScale for the image only, so the window keeps its size while the
     * image grows; it is recomputed on every drag move and is never negative.
     */
    public float bitmapOffsetScale = 0f;

    public Paint maskPaint;
    public Paint textPaint;
    /**
     * Alpha from 0 to 255 for the black mask outside the crop window.
     */
    public int maskAlpha = 0xC8;

    public final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public Bitmap bitmap;
    public RectF imageRect;
    public Rect srcRect;
    /**
     * Crop window in unrotated view coordinates: the bitmap is drawn into it, the mask is cleared
     * over it, its border is stroked, and calculateFitScale measures it.
     */
    public RectF destRect;
    public RectF tempRect;
    /**
     * Reused on each draw for the pointer triangle, so onDraw allocates no new path.
     */
    public final Path trianglePath = new Path();

    public RotateImageView(Context context) {
        super(context);
        initObjects();
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObjects();
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initObjects();
    }

    /**
     * All three constructors call this, so the rects and paints exist before the first draw or
     * touch.
     */
    public final void initObjects() {
        imageRect = new RectF();
        srcRect = new Rect();
        destRect = new RectF();
        tempRect = new RectF();
        maskPaint = new Paint();
        textPaint = new Paint();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getBitmapOffsetSacle() {
        return bitmapOffsetScale;
    }

    public float getChoiceScale() {
        return choiceScale;
    }

    public float getCurrentRotateAngle() {
        return currentRotateAngle;
    }

    public RectF getImageNewRect() {
        Matrix m = new Matrix();
        m.postRotate(currentRotateAngle, imageRect.centerX(), imageRect.centerY());
        // A copy is mapped, so imageRect stays the unrotated box and every call gives the same result.
        RectF rotated = new RectF(imageRect);
        m.mapRect(rotated);
        return rotated;
    }

    public float getRotateAngle() {
        return currentRotateAngle + rotateOffsetAngle;
    }

    public float getRotateOffsetAngle() {
        return rotateOffsetAngle;
    }

    public float getScale() {
        return choiceScale + bitmapOffsetScale;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.save();
        // The image gets the full scale and angle, offsets included, turned about the view centre
        // (integer halves of the size).
        canvas.scale(choiceScale + bitmapOffsetScale, choiceScale + bitmapOffsetScale, getWidth() >> 1, getHeight() >> 1);
        canvas.rotate(currentRotateAngle + rotateOffsetAngle, getWidth() >> 1, getHeight() >> 1);
        canvas.drawBitmap(bitmap, srcRect, destRect, null);
        canvas.restore();
        int width = getWidth();
        int height = getHeight();
        // The mask goes in its own layer so that the CLEAR below erases only mask pixels; without
        // the layer it would also wipe the bitmap just drawn.
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAlpha(maskAlpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // The window transform leaves out both offsets, so the cleared hole and the border stay
        // put while the image turns beneath them.
        canvas.scale(choiceScale, choiceScale, width >> 1, height >> 1);
        canvas.rotate(currentRotateAngle, width >> 1, height >> 1);
        maskPaint.setXfermode(clearXfermode);
        maskPaint.setColor(0x00000000);
        canvas.drawRect(destRect, maskPaint);
        // Cleared so the border stroke and any later use of maskPaint draw normally.
        maskPaint.setXfermode(null);
        canvas.restoreToCount(sc);
        canvas.save();
        canvas.scale(choiceScale, choiceScale, getWidth() >> 1, getHeight() >> 1);
        canvas.rotate(currentRotateAngle, getWidth() >> 1, getHeight() >> 1);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setStrokeWidth(i_2.m(getContext(), 1.0f));
        canvas.drawRect(destRect, maskPaint);
        canvas.restore();

        int bottomMargin =i_2.m(getContext(), 15.0f);
        canvas.save();
        // Only the lower half of the view is kept, so just the bottom arc of the full ring of
        // ticks is visible.
        canvas.clipRect(i_2.m(getContext(), 15.0f), getHeight() / 2, (getWidth() - i_2.m(getContext(), 30.0f)), getHeight());
        // 设置画笔颜色为白色
        float DENSITY = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Example: scaledDensity 3 gives 12 * 3 + 0.5 = 36.5, truncated to 36 px.
        int normal2Size = (int) (12 * DENSITY + 0.5f);
        textPaint.setTextSize(normal2Size);
        textPaint.setColor(Color.WHITE);

        // 转盘 rotate,以刻度盘中心
        canvas.rotate(rotateOffsetAngle, getWidth() / 2f, getHeight() / 2f);
        canvas.save();
        canvas.rotate(0, getWidth() / 2f, getHeight() / 2f);
        // 画刻度
        for (int i = 0; i < 180; i++) {
            if (i % 5 == 0) {
                // 循环画刻度,角度换算为-180~180度
                textPaint.setStrokeWidth(i_2.m(getContext(), 2.0f));
                canvas.drawLine(getWidth() / 2f, getHeight() - bottomMargin, getWidth() / 2f, (getHeight() - i_2.m(getContext(), 10.0f)-bottomMargin), textPaint);
                int degrees;
                // Labels wrap into -180..180: i = 95 gives angle 190 and the label -170, while i =
                // 90 gives 180.
                int angle = i * 2;
                if (angle > 180) {
                    degrees = angle - 360;
                } else {
                    degrees = angle;
                }

                // 画当前刻度
                canvas.drawText(String.valueOf(degrees), getWidth() / 2f - textPaint.measureText(String.valueOf(degrees)) / 2, getHeight() - i_2.m(getContext(), 15.0f)-bottomMargin, textPaint);
            } else {
                textPaint.setStrokeWidth(i_2.m(getContext(), 1.0f));
                canvas.drawLine(getWidth() / 2f, getHeight() - i_2.m(getContext(), 2.5f)-bottomMargin, getWidth() / 2f, getHeight() - i_2.m(getContext(), 2.5f) - i_2.m(getContext(), 5.0f)-bottomMargin, textPaint);
            }

            // Each tick is drawn at the bottom centre, and the canvas then turns -2 degrees so the
            // next tick lands further round the ring.
            canvas.rotate(-2, getWidth() / 2f, getHeight() / 2f);
        }
        // The first restore undoes the loop's rotations, and the second undoes the dial rotation
        // and the clip.
        canvas.restore();
        canvas.restore();

        // 画游标
        canvas.save();
        // The pointer is built after the restores, so it stays fixed at the bottom centre while
        // the dial turns past it.
        trianglePath.reset();
        trianglePath.moveTo(getWidth() / 2f, getHeight() - bottomMargin + i_2.m(getContext(), 5f));
        trianglePath.lineTo(getWidth() / 2f - i_2.m(getContext(), 5f), getHeight() - bottomMargin + i_2.m(getContext(), 12.0f));
        trianglePath.lineTo(getWidth() / 2f + i_2.m(getContext(), 5f), getHeight() - bottomMargin + i_2.m(getContext(), 12.0f));
        trianglePath.close();

        //画游标
        textPaint.setColor(getResources().getColor(R.color.b4, getContext().getTheme()));
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trianglePath, textPaint);
        canvas.restore();
    }

    public float touchDownX = 0;
    public float touchDownAngle = 0;
    public ValueAnimator animator;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The drag start and the angle at that moment are kept so that moves are measured
            // relative to them rather than added up.
            touchDownX = event.getX();
            touchDownAngle = rotateOffsetAngle;
            //创建animator
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f);
            } else {
                // A running animation is cancelled before restarting, and the last touch's update
                // listener is dropped, so only this touch's listener runs.
                if (animator.isStarted() && animator.isRunning()) {
                    animator.cancel();
                }
                animator.removeAllUpdateListeners();
            }
            animator.setDuration(500);
            animator.addUpdateListener(new TouchDownUpdateListener(this));
            animator.start();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A full view width of drag turns the image 45 degrees. Example: width 1000 and a 200
            // px drag right from 0 give 9 degrees. The result is then clamped to ±45.
            rotateOffsetAngle = touchDownAngle + (event.getX() - touchDownX) / (float) getWidth() * 45f;
            if (rotateOffsetAngle > 45f) {
                rotateOffsetAngle = 45f;
            }
            if (rotateOffsetAngle < -45f) {
                rotateOffsetAngle = -45f;
            }
            // Recomputed on each move so the image is enlarged as the offset angle grows.
            bitmapOffsetScale = calculateFitScale(currentRotateAngle, choiceScale);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchDownX = 0;
            //创建animator
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f);
            } else {
                if (animator.isStarted() && animator.isRunning()) {
                    animator.cancel();
                }
                animator.removeAllUpdateListeners();
            }
            animator.setDuration(500);
            animator.addUpdateListener(new TouchUpUpdateListener(this));
            animator.start();
        }
        // Every event is consumed, so the view keeps getting the move and up events of its
        // gesture.
        return true;
    }

    /**
     * 计算填充图像的缩放大小
     */
    public final float calculateFitScale(float angle, float scale) {
        // src becomes the bounding box of destRect after the given angle and scale about the view
        // centre, and temp is that box turned further by rotateOffsetAngle.
        RectF src = new RectF();
        Matrix m = matrix;
        m.reset();
        int offsetX = getWidth() >> 1;
        int offsetY = getHeight() >> 1;
        src.set(destRect);
        m.postRotate(angle, offsetX, offsetY);
        m.postScale(scale, scale, offsetX, offsetY);
        m.mapRect(src);
        RectF temp = new RectF();
        m.reset();
        temp.set(src);
        m.postRotate(rotateOffsetAngle, offsetX, offsetY);
        m.mapRect(temp);
        float scaleTemp = 0;
        // This branch is taken when the angle has turned a portrait window into a landscape box.
        // It reduces to 1 + (temp.height - src.height) / destRect.width.
        if (src.width() > src.height() && destRect.width() < destRect.height()) {
            scaleTemp = (temp.height() / src.height() - 1) * src.height() / destRect.width();
            scaleTemp = scaleTemp + 1;
        } else if (src.width() < src.height() && destRect.width() > destRect.height()) {
            scaleTemp = (temp.width() / src.width() - 1) * src.width() / destRect.height();
            scaleTemp = scaleTemp + 1;
        } else {
            // Example: a 100x100 window, angle 0, scale 1 and offset 45 give a 141.4x141.4 temp
            // box, so the ratio is 1.414. An offset of 0 gives exactly 1.
            scaleTemp = Math.min(temp.width(), temp.height()) / Math.min(src.width(), src.height());
        }
        // Only the excess over 1 is returned because onDraw adds it to choiceScale, so the 45
        // degree example yields 0.414 and ratios at or below 1 yield 0.
        return scaleTemp > 1 ? scaleTemp - 1 : 0;
    }
}
