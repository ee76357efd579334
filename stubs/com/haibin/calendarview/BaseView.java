// Stand-in for CalendarView's internal day-grid view (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a grid of days, 7 per row: the day number, a filled circle behind the selected day, today in
 * the accent colour, days of other months greyed, and a dot in the scheme colour under marked days.
 * A tap selects the day under the finger.
 */
abstract class BaseView extends View {
    final CalendarViewDelegate delegate;
    final CalendarView calendarView;
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The days of this page, row by row. */
    public List<Calendar> H = new ArrayList<>();
    Calendar selected;
    private float downX;
    private float downY;

    BaseView(Context context, CalendarView calendarView) {
        super(context);
        this.calendarView = calendarView;
        this.delegate = calendarView.a;
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    abstract int rows();

    /** Marks the day drawn as selected. */
    public void setSelectedCalendar(Calendar calendar) {
        this.selected = calendar;
        invalidate();
    }

    void refreshSchemes() {
        for (Calendar day : H) {
            delegate.applyScheme(day);
        }
        invalidate();
    }

    float itemWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows();
    }

    /** The day under (x, y), or null. */
    Calendar dayAt(float x, float y) {
        float w = itemWidth();
        float h = itemHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (column < 0 || column > 6 || row < 0 || row >= rows()) {
            return null;
        }
        int index = row * 7 + column;
        return index < H.size() ? H.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // The tap is placed by its down point and is never cancelled by movement, unlike
                // the real view, which stops treating it as a click once the finger moves far
                // enough up or down.
                Calendar day = dayAt(downX, downY);
                if (day != null) {
                    performClick();
                    if (!delegate.isInRange(day)) {
                        if (delegate.calendarSelectListener != null) {
                            delegate.calendarSelectListener.onCalendarOutOfRange(day);
                        }
                        return true;
                    }
                    calendarView.selectDay(day.copy(), true);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = itemWidth();
        float h = itemHeight();
        textPaint.setTextSize(Math.min(w, h) * 0.36f);
        float radius = Math.min(w, h) * 0.4f;
        for (int i = 0; i < H.size() && i < rows() * 7; i++) {
            Calendar day = H.get(i);
            float cx = getPaddingLeft() + w * (i % 7) + w / 2f;
            float cy = getPaddingTop() + h * (i / 7) + h / 2f;
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                fillPaint.setColor(delegate.selectedColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            if (isSelected) {
                textPaint.setColor(delegate.selectedTextColor);
            } else if (day.isCurrentDay()) {
                textPaint.setColor(delegate.todayColor);
            } else if (!day.isCurrentMonth()) {
                textPaint.setColor(delegate.otherMonthTextColor);
            } else {
                textPaint.setColor(delegate.textColor);
            }
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(day.getDay()), cx, baseline, textPaint);
            if (day.hasScheme()) {
                fillPaint.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : delegate.defaultSchemeColor);
                canvas.drawCircle(cx, cy + radius * 0.75f, radius * 0.12f, fillPaint);
            }
        }
    }
}
