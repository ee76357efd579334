/*
 * Keeps a map of stickers keyed by integer id and draws each one's bitmap through its matrix; only
 * the selected sticker also gets a rotated rounded frame with corner handle icons. On touch down,
 * the code hit-tests every sticker's handle rects and body, which sets the touch mode and the
 * selected sticker. The bottom-right handle removes a sticker, the top-right handle flips it, the
 * bottom-left handle reports a click, and the top-left handle starts scaling and rotating. Move
 * events then translate, or scale and rotate, the selected sticker's matrix and all its rects
 * together. When the view is not editable, a short tap on a sticker reports a click instead, and
 * getStickerList turns the map into AttachmentRecord values.
 */
package com.belritro.diarybook.main.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.sticker.StickerFrame;

import util.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.tag.AttachmentRecord;

import ui.StickerClickHandler;

public class StickerView extends View {

    /**
     * Values for touchMode; NONE means no gesture is in progress, and every ACTION_UP or
     * ACTION_CANCEL sets it back.
     */
    public static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ROTATE = 3;
    /**
     * ROTATE2 marks a touch down on the bottom-left handle and ROTATE3 one on the top-right
     * handle; both act at touch down only, and move events ignore them.
     */
    private static final int ROTATE2 = 5;
    private static final int ROTATE3 = 4;

    /**
     * Insertion order of this LinkedHashMap sets both drawing order and hit-test order, so later
     * stickers are painted on top and win overlapping touches.
     */
    public final LinkedHashMap<Integer, StickerFrame> bank;
    /**
     * Selecting a sticker clears initialized on the one held here first, so this view shows a
     * frame on at most the sticker it last selected.
     */
    public StickerFrame currentSticker;
    public OnStickerClickListener listener;
    /**
     * touchDownTime and lastX/lastY feed the tap test on release; lastX/lastY also hold the
     * previous point, so each move applies only the step since the last event.
     */
    public long touchDownTime = 0;
    public float lastX, lastY;
    public int selectedId;

    public int touchMode = NONE;
    /**
     * When false, handle hits are ignored, a body hit selects without dragging, and release runs
     * the tap test instead.
     */
    public boolean editable = true;

    public StickerView(Context paramContext) {
        super(paramContext);
        Paint localPaint = new Paint();
        new Paint();
        localPaint.setColor(0xFFFF0000);
        localPaint.setAlpha(100);
        // bank is final and built in each constructor, so every instance starts with an empty
        // sticker map.
        bank = new LinkedHashMap<>();
    }

    public StickerView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        Paint localPaint = new Paint();
        new Paint();
        localPaint.setColor(0xFFFF0000);
        localPaint.setAlpha(100);
        bank = new LinkedHashMap<>();
    }

    public StickerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        Paint localPaint = new Paint();
        new Paint();
        localPaint.setColor(0xFFFF0000);
        localPaint.setAlpha(100);
        bank = new LinkedHashMap<>();
    }

    /**
     * Returns the live map, so changes made through it appear on the next draw.
     */
    public LinkedHashMap<Integer, StickerFrame> getBank() {
        return bank;
    }

    /**
     * Builds one record per sticker in bank order, with a new id from AppSettings.generateId, 0L,
     * an empty string and the current time as both timestamps.
     */
    public List<AttachmentRecord> getStickerList() {
        final Iterator<Map.Entry<Integer, StickerFrame>> iterator = bank.entrySet().iterator();
        final ArrayList<AttachmentRecord> list = new ArrayList<>();
        while (iterator.hasNext()) {
            final Map.Entry<Integer, StickerFrame> next = iterator.next();
            final int type = next.getValue().type;
            final String label = next.getValue().name;
            // Size and position come from the unrotated rect and are truncated to int, with
            // rotation kept separately; for example, left 10.7 and right 110.2 give width 99 and
            // left 10.
            final int width = (int) (next.getValue().rect.right - next.getValue().rect.left);
            final int height = (int) (next.getValue().rect.bottom - next.getValue().rect.top);
            final int left = (int) next.getValue().rect.left;
            final int top = (int) next.getValue().rect.top;
            final float rotation = next.getValue().rotation;
            final int state = next.getValue().state;
            list.add(new AttachmentRecord(AppSettings.generateId(), 0L, type, "", label, width, height, left, top, rotation, state, System.currentTimeMillis(), System.currentTimeMillis()));
        }
        return list;
    }

    /**
     * Stickers are painted in bank order; a null or recycled bitmap is skipped, but its frame is
     * still drawn if selected.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinkedHashMap<Integer, StickerFrame> bank = this.bank;
        for (Integer k : bank.keySet()) {
            StickerFrame sticker = bank.get(k);
            if (sticker != null) {
                Bitmap bitmap = sticker.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
                }
                // The frame and handle rects are stored unrotated, so the canvas is rotated about
                // the frame centre to show them turned; save and restore keep that rotation from
                // reaching the next sticker.
                if (sticker.initialized) {
                    canvas.save();
                    canvas.rotate(sticker.rotation, sticker.frameRect.centerX(), sticker.frameRect.centerY());
                    canvas.drawRoundRect(sticker.frameRect, 10.0f, 10.0f, sticker.paint);
                    canvas.drawBitmap(StickerFrame.firstIcon, sticker.firstIconSrc, sticker.topLeftRect, null);
                    canvas.drawBitmap(StickerFrame.thirdIcon, sticker.thirdIconSrc, sticker.topRightRect, null);
                    canvas.drawBitmap(StickerFrame.fourthIcon, sticker.fourthIconSrc, sticker.bottomLeftRect, null);
                    // A fourth icon in the bottom-right corner is drawn only for type 2 stickers.
                    if (sticker.type == 2) {
                        canvas.drawBitmap(StickerFrame.secondIcon, sticker.secondIconSrc, sticker.bottomRightRect, null);
                    }
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The returned flag starts as the superclass result and becomes true when a sticker or handle
     * is hit, which claims the gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean flag = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Masking the low 8 bits drops the pointer index, so only the first finger's down, move,
        // up and cancel reach the cases below.
        int actionMasked = action & 0xFF;
        LinkedHashMap<Integer, StickerFrame> bank = this.bank;
        // -1 means no bottom-right handle was hit on this down event.
        int handleIndex = -1;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                // The loop does not stop at the first hit, so each matching sticker overwrites
                // currentSticker and touchMode. Within one sticker, handles are tested before the
                // body, and handle rects are tested for every sticker, selected or not.
                for (Integer k : bank.keySet()) {
                    StickerFrame sticker = bank.get(k);
                    if (sticker == null) {
                        continue;
                    }
                    // This branch skips the flag = true below, so a hit here alone leaves flag
                    // false; removal waits until after the loop.
                    if (sticker.rotatedBottomRight.contains(x, y) && editable) {
                        // delete sticker
                        handleIndex = k;
                        touchMode = ZOOM;
                        continue;
                    } else if (sticker.rotatedTopRight.contains(x, y) && editable) {
                        // flip left and right
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (this.currentSticker != null) {
                            this.currentSticker.initialized = false;
                        }
                        this.currentSticker = sticker;
                        sticker.initialized = true;
                        touchMode = ROTATE3;
                    } else if (sticker.rotatedTopLeft.contains(x, y) && editable) {
                        // rotate
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (this.currentSticker != null) {
                            this.currentSticker.initialized = false;
                        }
                        this.currentSticker = sticker;
                        sticker.initialized = true;
                        touchMode = ROTATE;
                        this.lastX = x;
                        this.lastY = y;
                    } else if (sticker.rotatedBottomLeft.contains(x, y) && editable) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (this.currentSticker != null) {
                            this.currentSticker.initialized = false;
                        }
                        this.currentSticker = sticker;
                        sticker.initialized = true;
                        touchMode = ROTATE2;
                        this.lastX = x;
                        this.lastY = y;
                    } else if (sticker.rect.contains(x, y)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (this.currentSticker != null) {
                            this.currentSticker.initialized = false;
                        }
                        this.currentSticker = sticker;
                        if (this.editable) {
                            sticker.initialized = true;
                            touchMode = DRAG;
                        }
                        this.lastX = x;
                        this.lastY = y;
                    } else {
                        continue;
                    }
                    flag = true;
                }
                // A down that hit nothing clears the selection; the NONE check keeps the selection
                // when only a delete handle was hit, since ZOOM is then set.
                if (!flag && this.currentSticker != null && touchMode == NONE) {
                    this.currentSticker.initialized = false;
                    this.currentSticker = null;
                    this.invalidate();
                }
                // Removing after the loop keeps the keySet iteration from seeing a changed map;
                // the positive check also rules out the -1 no-hit value.
                if (handleIndex > 0 && touchMode == ZOOM) {
                    bank.remove(handleIndex);
                    touchMode = NONE;
                    this.invalidate();
                }
                // Each top-right tap flips the image and toggles state: 0 becomes 1, and any other
                // value becomes 0.
                if (this.currentSticker != null && touchMode == ROTATE3) {
                    this.currentSticker.flipHorizontal();
                    this.currentSticker.state = (this.currentSticker.state == 0 ? 1 : 0);
                    this.invalidate();
                }
                // The listener is cast to StickerClickHandler, so a listener of any other type
                // would throw ClassCastException here.
                if (this.currentSticker != null && touchMode == ROTATE2 && this.listener != null) {
                    ((StickerClickHandler) this.listener).onStickerClick(this.currentSticker);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Every rect moves by the same step as the matrix, so hit areas stay over the
                // drawn image; a move from (100,100) to (112,95) shifts everything by (12,-5).
                if (touchMode == DRAG && editable) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (currentSticker != null) {
                        currentSticker.matrix.postTranslate(dx, dy);
                        currentSticker.rect.offset(dx, dy);
                        currentSticker.frameRect.offset(dx, dy);
                        currentSticker.topLeftRect.offset(dx, dy);
                        currentSticker.bottomRightRect.offset(dx, dy);
                        currentSticker.topRightRect.offset(dx, dy);
                        currentSticker.bottomLeftRect.offset(dx, dy);
                        currentSticker.rotatedTopLeft.offset(dx, dy);
                        currentSticker.rotatedBottomRight.offset(dx, dy);
                        currentSticker.rotatedTopRight.offset(dx, dy);
                        currentSticker.rotatedBottomLeft.offset(dx, dy);
                        invalidate();
                    }
                    lastX = x;
                    lastY = y;
                } else if (touchMode == ROTATE && editable) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (currentSticker != null) {
                        // Compares the vector from the image centre to the top-left handle with
                        // the same vector moved by the finger step. For example, (-60,-80) of
                        // length 100 moved by (-30,-40) becomes (-90,-120) of length 150, giving
                        // scale 1.5 and no turn.
                        float centerX = currentSticker.rect.centerX();
                        float centerY = currentSticker.rect.centerY();
                        float handleX = currentSticker.rotatedTopLeft.centerX();
                        float handleY = currentSticker.rotatedTopLeft.centerY();
                        float startX = handleX - centerX;
                        float startY = handleY - centerY;
                        float endX = dx + handleX - centerX;
                        float endY = dy + handleY - centerY;
                        float startLength = (float) Math.sqrt(startX * startX + startY * startY);
                        float endLength = (float) Math.sqrt(endX * endX + endY * endY);
                        float scale = endLength / startLength;
                        // Width after scaling, relative to initWidth; below 0.15 the whole step,
                        // rotation included, is dropped. For example, width 40 at scale 0.7 over
                        // initWidth 200 gives 0.14.
                        float newRatio = scale * currentSticker.rect.width() / this.currentSticker.initWidth;
                        if (newRatio < 0.15F) {
                            // cannot shrink anymore
                        } else {
                            // Scaling is about the rect centre, so the rect grows by half the
                            // growth on each side: width 100 at scale 1.5 moves left by -25 and
                            // right by +25.
                            this.currentSticker.matrix.postScale(scale, scale, this.currentSticker.rect.centerX(), this.currentSticker.rect.centerY());
                            float rectWidth = this.currentSticker.rect.width();
                            float rectHeight = this.currentSticker.rect.height();
                            float scaledWidth = scale * rectWidth;
                            float widthGrowth = scaledWidth - rectWidth;
                            float halfHeightGrowth = (rectHeight * scale - rectHeight) / 2.0F;
                            this.currentSticker.rect.left -= widthGrowth / 2.0F;
                            this.currentSticker.rect.top -= halfHeightGrowth;
                            this.currentSticker.rect.right += widthGrowth / 2.0F;
                            this.currentSticker.rect.bottom += halfHeightGrowth;
                            // The frame sits 25 px outside the image on every side and the handle
                            // rects are placed from it,
                            // each centred on the corner it is named for, as StickerFrame.init places them.
                            this.currentSticker.frameRect.set(this.currentSticker.rect);
                            this.currentSticker.frameRect.left -= 25.0F;
                            this.currentSticker.frameRect.right += 25.0F;
                            this.currentSticker.frameRect.top -= 25.0F;
                            this.currentSticker.frameRect.bottom += 25.0F;
                            this.currentSticker.topRightRect.offsetTo(this.currentSticker.frameRect.right - StickerFrame.iconRadius, this.currentSticker.frameRect.top - StickerFrame.iconRadius);
                            this.currentSticker.topLeftRect.offsetTo(this.currentSticker.frameRect.left - StickerFrame.iconRadius, this.currentSticker.frameRect.top - StickerFrame.iconRadius);
                            this.currentSticker.bottomLeftRect.offsetTo(this.currentSticker.frameRect.left - StickerFrame.iconRadius, this.currentSticker.frameRect.bottom - StickerFrame.iconRadius);
                            this.currentSticker.bottomRightRect.offsetTo(this.currentSticker.frameRect.right - StickerFrame.iconRadius, this.currentSticker.frameRect.bottom - StickerFrame.iconRadius);
                            // The rotated hit rects are first reset to their unrotated corners and
                            // later turned by the total rotation, so the turns do not pile up
                            // across move events.
                            this.currentSticker.rotatedTopLeft.offsetTo(this.currentSticker.frameRect.left - StickerFrame.iconRadius, this.currentSticker.frameRect.top - StickerFrame.iconRadius);
                            this.currentSticker.rotatedBottomRight.offsetTo(this.currentSticker.frameRect.right - StickerFrame.iconRadius, this.currentSticker.frameRect.bottom - StickerFrame.iconRadius);
                            this.currentSticker.rotatedTopRight.offsetTo(this.currentSticker.frameRect.right - StickerFrame.iconRadius, this.currentSticker.frameRect.top - StickerFrame.iconRadius);
                            this.currentSticker.rotatedBottomLeft.offsetTo(this.currentSticker.frameRect.left - StickerFrame.iconRadius, this.currentSticker.frameRect.bottom - StickerFrame.iconRadius);
                            // Rounding can push this ratio just outside [-1, 1], where Math.acos
                            // gives NaN, so that case skips the turn.
                            double cosine = (startX * endX + startY * endY) / (startLength * endLength);
                            if (cosine > 1.0D || cosine < -1.0D) {
                                // cos angle is greater than 1 or less than -1
                            } else {
                                double angle = Math.acos(cosine);
                                // The sign of the cross product gives the direction. For start
                                // (100,0) and end (100,100), acos(0.707) is 45 degrees and the
                                // cross is 10000, so the turn is +45, matching the
                                // clockwise-positive rotation used on screen.
                                float cross = startX * endY - endX * startY;
                                if (cross <= 0.0F) {
                                    angle = -angle;
                                }
                                float degrees = (float) Math.toDegrees(angle);
                                // rotation holds the total angle used by onDraw and rotateRect,
                                // while the matrix gets only this step's increment.
                                currentSticker.rotation += degrees;
                                currentSticker.matrix.postRotate(degrees, currentSticker.rect.centerX(), currentSticker.rect.centerY());
                                AppSettings.rotateRect(currentSticker.rotatedTopLeft, currentSticker.rect.centerX(), currentSticker.rect.centerY(), currentSticker.rotation);
                                AppSettings.rotateRect(currentSticker.rotatedBottomRight, currentSticker.rect.centerX(), currentSticker.rect.centerY(), currentSticker.rotation);
                                AppSettings.rotateRect(currentSticker.rotatedTopRight, currentSticker.rect.centerX(), currentSticker.rect.centerY(), currentSticker.rotation);
                                AppSettings.rotateRect(currentSticker.rotatedBottomLeft, currentSticker.rect.centerX(), currentSticker.rect.centerY(), currentSticker.rotation);
                            }
                        }
                        invalidate();
                    }
                    this.lastX = x;
                    this.lastY = y;
                }
                // Every move returns true, even when no gesture mode is active.
                flag = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                // In read-only mode a release counts as a tap when it is within 100 px of the down
                // point on each axis and within 250 ms. For example, down at (50,50) and up at
                // (80,60) after 200 ms reports a click for each sticker whose rect contains the
                // release point.
                if (!editable) {
                    for (Integer k : bank.keySet()) {
                        StickerFrame localBorderSticker = bank.get(k);
                        if (localBorderSticker != null && localBorderSticker.rect.contains(x, y)) {
                            if (Math.abs(lastX - x) > 100.0F || Math.abs(lastY - y) > 100.0F) {
                                continue;
                            }
                            if (System.currentTimeMillis() - touchDownTime > 250) {
                                continue;
                            }
                            if (this.listener != null) {
                                ((StickerClickHandler) this.listener).onStickerClick(localBorderSticker);
                            }
                        }
                    }
                }
                // Release and cancel always return false.
                flag = false;
                break;
        }
        return flag;
    }

    /**
     * Sticker clicks are delivered by casting this listener to StickerClickHandler, so the object
     * passed must also be one.
     */
    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Has no methods; click calls go through the StickerClickHandler cast.
     */
    public interface OnStickerClickListener {
    }
}
