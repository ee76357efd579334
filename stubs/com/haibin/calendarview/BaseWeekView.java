// Stand-in for CalendarView's com.haibin.calendarview.BaseWeekView (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;

/** One week page: 7 days in a row. */
public class BaseWeekView extends BaseView {
    public BaseWeekView(Context context, CalendarView calendarView, int position) {
        super(context, calendarView);
        H = delegate.weekDays(position);
        selected = delegate.r0;
    }

    @Override
    int rows() {
        return 1;
    }

    /** Selects the day if it is in this week; isNotice also tells the listeners (performClickCalendar). */
    public void h(Calendar calendar, boolean isNotice) {
        if (calendar == null || !H.contains(calendar)) {
            return;
        }
        selected = calendar;
        invalidate();
        if (isNotice) {
            calendarView.selectDay(calendar.copy(), false);
        }
    }
}
