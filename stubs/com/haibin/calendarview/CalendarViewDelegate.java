// Stand-in for CalendarView's internal settings holder (the library is not on Maven Central).
package com.haibin.calendarview;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared state of one CalendarView: the range (W/Y/a0 minimum year/month/day, max year/month),
 * the first day of the week (b: 1 Sunday, 2 Monday, 7 Saturday), today (h0), the selected day (r0)
 * and the day pages are built around (q0), the schemes, the colours and the listeners.
 */
public final class CalendarViewDelegate {
    /** First day of the week: 1 Sunday, 2 Monday, 7 Saturday. */
    public int b = 1;
    /** Minimum year, month and day of the range. */
    public int W = 1971;
    public int Y = 1;
    public int a0 = 1;
    public int maxYear = 2055;
    public int maxYearMonth = 12;

    /** Today. */
    public Calendar h0;
    /** The day the pages centre on (index calendar). */
    public Calendar q0;
    /** The selected day. */
    public Calendar r0;

    /** Hears a day picked in the pages (the inner listener), with the day. */
    public InnerListener n0;
    /** Hears a selection made programmatically or by touch, before it reaches the app. */
    public SelectListener o0;

    CalendarView.OnCalendarSelectListener calendarSelectListener;
    CalendarView.OnMonthChangeListener monthChangeListener;

    final Map<String, Calendar> schemes = new HashMap<>();

    int textColor = Color.parseColor("#333333");
    int otherMonthTextColor = Color.parseColor("#BBBBBB");
    int selectedColor = Color.parseColor("#2196F3");
    int selectedTextColor = Color.WHITE;
    int todayColor = Color.parseColor("#2196F3");
    int defaultSchemeColor = Color.parseColor("#FF9800");

    public CalendarViewDelegate() {
        h0 = b();
        q0 = h0;
        r0 = h0;
    }

    /** A fresh Calendar for today. */
    public Calendar b() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentMonth(true);
        applyScheme(today);
        return today;
    }

    /** Re-applies the schemes to the selected and index days. */
    public void f() {
        applyScheme(r0);
        applyScheme(q0);
    }

    void applyScheme(Calendar day) {
        if (day == null) {
            return;
        }
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            day.mergeScheme(scheme);
        } else {
            day.clearScheme();
        }
    }

    boolean isInRange(Calendar day) {
        int value = day.getYear() * 10000 + day.getMonth() * 100 + day.getDay();
        return value >= W * 10000 + Y * 100 + a0 && value <= maxYear * 10000 + maxYearMonth * 100 + 31;
    }

    int monthCount() {
        return (maxYear - W) * 12 + maxYearMonth - Y + 1;
    }

    int monthPosition(Calendar day) {
        return (day.getYear() - W) * 12 + day.getMonth() - Y;
    }

    int[] monthAt(int position) {
        int index = Y - 1 + position;
        return new int[]{W + index / 12, index % 12 + 1};
    }

    /** How many days the first visible cell lies before the 1st of the month. */
    int leadingDays(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int dayOfWeek = c.get(java.util.Calendar.DAY_OF_WEEK);
        return (dayOfWeek - b + 7) % 7;
    }

    /** The 42 days (6 weeks) shown for a month. */
    java.util.List<Calendar> monthDays(int year, int month) {
        java.util.List<Calendar> days = new java.util.ArrayList<>(42);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -leadingDays(year, month));
        for (int i = 0; i < 42; i++) {
            Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            applyScheme(day);
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The first day of the week containing the range's first day. */
    private java.util.Calendar firstWeekStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(W, Y - 1, a0);
        int back = (c.get(java.util.Calendar.DAY_OF_WEEK) - b + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -back);
        return c;
    }

    int weekCount() {
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.clear();
        end.set(maxYear, maxYearMonth - 1, 28);
        return weekPosition(Calendar.of(maxYear, maxYearMonth,
                end.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))) + 1;
    }

    int weekPosition(Calendar day) {
        java.util.Calendar start = firstWeekStart();
        long days = (day.getTimeInMillis() - start.getTimeInMillis() + 12L * 3600_000L) / 86_400_000L;
        return (int) (days / 7);
    }

    /** The 7 days of a week page. */
    java.util.List<Calendar> weekDays(int position) {
        java.util.List<Calendar> days = new java.util.ArrayList<>(7);
        java.util.Calendar c = firstWeekStart();
        c.add(java.util.Calendar.DAY_OF_MONTH, position * 7);
        for (int i = 0; i < 7; i++) {
            Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(true);
            applyScheme(day);
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Hears a day picked in the pages. */
    public interface InnerListener {
        void b(Calendar calendar);
    }

    /** Hears a selection, with whether it came from a tap. */
    public interface SelectListener {
        void b(Calendar calendar, boolean isClick);
    }
}
