// Stand-in for PatternLocker's com.github.ihsg.patternlocker.PatternIndicatorView (the library is only on JitPack).
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A small 3×3 preview of a pattern: hit cells are filled, in the error colour when the pattern is wrong. */
public class PatternIndicatorView extends View {
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isError;

    private int normalColor = Color.parseColor("#E0E0E0");
    private int hitColor = Color.parseColor("#2196F3");
    private int errorColor = Color.parseColor("#F44336");

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches the View constructor here, so colours always start at the
     * fixed defaults. PatternLocker's indicator reads its colours from its styleable XML
     * attributes.
     */
    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Shows the hit cells (none when null) and whether they form a wrong pattern (updateState). */
    public void a(List<Integer> hitIndexList, boolean isError) {
        this.hitIndexList.clear();
        if (hitIndexList != null) {
            this.hitIndexList.addAll(hitIndexList);
        }
        this.isError = isError;
        invalidate();
    }

    public List<Integer> getHitIndexList() {
        return Collections.unmodifiableList(new ArrayList<>(hitIndexList));
    }

    public boolean isError() {
        return isError;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = PatternLockerView.I;
        float cell = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
        float radius = cell / 4f;
        // This stub draws only the nine dots, with no lines linking the hit cells. PatternLocker's
        // indicator also draws a linked line through the hit cells in order.
        for (int i = 0; i < n * n; i++) {
            float cx = getPaddingLeft() + cell * (i % n) + cell / 2f;
            float cy = getPaddingTop() + cell * (i / n) + cell / 2f;
            boolean hit = hitIndexList.contains(i);
            paint.setColor(hit ? (isError ? errorColor : hitColor) : normalColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
