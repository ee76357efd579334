// Stand-in for PatternLocker's com.github.ihsg.patternlocker.PatternLockerView (the library is only on JitPack).
package com.github.ihsg.patternlocker;

import h8.n_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;



/**
 * A 3×3 pattern pad. Dragging a finger across it hits cells (numbered 0–8, row by row); the listener
 * hears the start (b), every new cell (c), the completed pattern (a) and a clear (d). While
 * {@link #A} is true the drawn pattern is shown in the error colour.
 */
public class PatternLockerView extends View {
    /** Number of cells per side. */
    public static final int I = 3;

    /** Whether the current pattern is drawn as wrong. */
    public boolean A;

    private final List<Integer> hitIndexList = new ArrayList<>();
    private final float[] cellX = new float[I * I];
    private final float[] cellY = new float[I * I];
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float touchX;
    private float touchY;
    private boolean drawing;
    private n_2 listener;

    private int normalColor = Color.parseColor("#E0E0E0");
    private int hitColor = Color.parseColor("#2196F3");
    private int errorColor = Color.parseColor("#F44336");

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores XML attributes, so colours come only from the defaults or from
     * setColors(). PatternLocker reads colours and sizes from its styleable attributes.
     */
    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setStyle(Paint.Style.FILL);
        hitPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternChangedListener(n_2 listener) {
        this.listener = listener;
    }

    public void setColors(int normalColor, int hitColor, int errorColor) {
        this.normalColor = normalColor;
        this.hitColor = hitColor;
        this.errorColor = errorColor;
        invalidate();
    }

    /** The cells hit so far, in order. */
    public List<Integer> getHitIndexList() {
        return Collections.unmodifiableList(new ArrayList<>(hitIndexList));
    }

    /** Clears the drawn pattern and the error state (clearHitState), and tells the listener. */
    public void b() {
        hitIndexList.clear();
        drawing = false;
        A = false;
        invalidate();
        if (listener != null) {
            listener.d(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCells(w, h);
    }

    private void layoutCells(int w, int h) {
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        float cell = Math.min(width, height) / (float) I;
        float left = getPaddingLeft() + (width - cell * I) / 2f;
        float top = getPaddingTop() + (height - cell * I) / 2f;
        radius = cell / 6f;
        linePaint.setStrokeWidth(radius / 3f);
        for (int i = 0; i < I * I; i++) {
            cellX[i] = left + cell * (i % I) + cell / 2f;
            cellY[i] = top + cell * (i / I) + cell / 2f;
        }
    }

    /** The cell under (x, y), or -1. A touch counts when within twice the dot radius of a cell centre. */
    private int cellAt(float x, float y) {
        for (int i = 0; i < I * I; i++) {
            float dx = x - cellX[i];
            float dy = y - cellY[i];
            if (dx * dx + dy * dy <= radius * radius * 4f) {
                return i;
            }
        }
        return -1;
    }

    private void hit(float x, float y) {
        int index = cellAt(x, y);
        if (index >= 0 && !hitIndexList.contains(index)) {
            hitIndexList.add(index);
            if (listener != null) {
                listener.c(this, getHitIndexList());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (radius == 0f) {
            layoutCells(getWidth(), getHeight());
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitIndexList.clear();
                A = false;
                drawing = true;
                if (listener != null) {
                    listener.b(this);
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hit(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    hit(touchX, touchY);
                    // This stub never clears a finished pattern by itself: it stays drawn, in the
                    // error colour when A is set, until b() is called or a new touch starts.
                    // PatternLocker clears it automatically after a short freeze by default.
                    drawing = false;
                    if (listener != null && !hitIndexList.isEmpty()) {
                        listener.a(this, getHitIndexList());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius == 0f) {
            layoutCells(getWidth(), getHeight());
        }
        int activeColor = A ? errorColor : hitColor;
        linePaint.setColor(activeColor);
        for (int i = 1; i < hitIndexList.size(); i++) {
            int from = hitIndexList.get(i - 1);
            int to = hitIndexList.get(i);
            canvas.drawLine(cellX[from], cellY[from], cellX[to], cellY[to], linePaint);
        }
        if (drawing && !hitIndexList.isEmpty()) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine(cellX[last], cellY[last], touchX, touchY, linePaint);
        }
        normalPaint.setColor(normalColor);
        hitPaint.setColor(activeColor);
        for (int i = 0; i < I * I; i++) {
            boolean isHit = hitIndexList.contains(i);
            canvas.drawCircle(cellX[i], cellY[i], isHit ? radius * 1.3f : radius, isHit ? hitPaint : normalPaint);
        }
    }
}
