// Stand-in for CalendarView's com.haibin.calendarview.CalendarLayout (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a CalendarView above a content view and folds the month into the week of the selected day
 * (shrink) or unfolds it again (expand).
 */
public class CalendarLayout extends LinearLayout {
    private CalendarView calendarView;
    private boolean expand = true;
    /** The row (0–5) of the selected day in the month page. */
    private int selectedRow;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findCalendarView();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CalendarView) {
            attach((CalendarView) child);
        }
    }

    private void findCalendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                attach((CalendarView) getChildAt(i));
            }
        }
    }

    private void attach(CalendarView view) {
        calendarView = view;
        view.b.B0 = this;
        view.c.y0 = this;
    }

    public boolean isExpand() {
        return expand;
    }

    /** Shows only the week of the selected day. */
    public void shrink() {
        if (calendarView == null || !expand) {
            return;
        }
        // This stub switches at once, while the real CalendarLayout animates the content view up
        // over the month before showing the week pager.
        expand = false;
        calendarView.showWeekMode();
    }

    /** Shows the whole month again. */
    public void expand() {
        if (calendarView == null || expand) {
            return;
        }
        expand = true;
        calendarView.showMonthMode();
    }

    /** Records the selected day's index (0–41) in the month page (updateSelectPosition). */
    public void g(int index) {
        if (index >= 0) {
            selectedRow = index / 7;
        }
    }

    /** Records the selected day's week of the month, from 1 (updateSelectWeek). */
    public void h(int week) {
        if (week > 0) {
            selectedRow = week - 1;
        }
    }

    public int getSelectedRow() {
        return selectedRow;
    }
}
