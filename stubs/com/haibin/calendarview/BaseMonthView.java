// Stand-in for CalendarView's com.haibin.calendarview.BaseMonthView (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;

/** One month page: the 6 weeks around the month, days of other months greyed. */
public class BaseMonthView extends BaseView {
    final int year;
    final int month;

    public BaseMonthView(Context context, CalendarView calendarView, int year, int month) {
        super(context, calendarView);
        this.year = year;
        this.month = month;
        H = delegate.monthDays(year, month);
        selected = delegate.r0;
    }

    @Override
    int rows() {
        // This stub always uses 6 rows, while the real view uses fewer in its fit-month mode.
        return 6;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
