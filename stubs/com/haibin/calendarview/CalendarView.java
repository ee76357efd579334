// Stand-in for CalendarView's com.haibin.calendarview.CalendarView (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * A month calendar: a row of weekday names (f) above the month pages (b, also mMonthPager), with a
 * week pager (c, mWeekPager) shown when folded and a year pager (e, mYearViewPager) for year mode.
 * Days carry schemes set with {@link #setSchemeDate}; tapping a day selects it and reports it to
 * the {@link OnCalendarSelectListener}; showing another month reports it to the
 * {@link OnMonthChangeListener}. The shared state is the delegate (a).
 */
public class CalendarView extends FrameLayout {
    public final CalendarViewDelegate a = new CalendarViewDelegate();
    public final MonthViewPager b;
    public final WeekViewPager c;
    public final YearViewPager e;
    public final WeekBar f;

    public final MonthViewPager mMonthPager;
    public final WeekViewPager mWeekPager;
    public final YearViewPager mYearViewPager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // Only the FrameLayout reads attrs here, while the real CalendarView also takes its
        // colours, range and week start from the XML attributes.
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        f = new WeekBar(context, a);
        column.addView(f, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(32)));

        FrameLayout pages = new FrameLayout(context);
        column.addView(pages, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        b = new MonthViewPager(context, this);
        c = new WeekViewPager(context, this);
        e = new YearViewPager(context, this);
        mMonthPager = b;
        mWeekPager = c;
        mYearViewPager = e;
        pages.addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48) * 6));
        pages.addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        pages.addView(e, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48) * 6));
        c.setVisibility(GONE);
        e.setVisibility(GONE);

        a.n0 = day -> onDaySelected(day, false);
        a.o0 = this::onDaySelected;

        b.E0 = true;
        b.w(a.monthPosition(a.r0), false);
        b.E0 = false;
        c.y(a.r0);
        e.w(a.h0.getYear() - a.W, false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Whether the day lies in the calendar's range (isInRange). */
    public boolean a(Calendar calendar) {
        return calendar != null && a.isInRange(calendar);
    }

    /** Weeks start on Monday (setWeekStarWithMon). */
    public void c() {
        setWeekStart(2);
    }

    /** Weeks start on Saturday (setWeekStarWithSat). */
    public void d() {
        setWeekStart(7);
    }

    /** Weeks start on Sunday (setWeekStarWithSun). */
    public void e() {
        setWeekStart(1);
    }

    private void setWeekStart(int weekStart) {
        if (a.b == weekStart) {
            return;
        }
        a.b = weekStart;
        f.onWeekStartChange();
        b.rebuild();
        c.rebuild();
    }

    public int getWeekStart() {
        return a.b;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        a.calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        a.monthChangeListener = listener;
    }

    /** Marks days: each value carries the scheme and colour of the day its string form names. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        a.schemes.clear();
        if (schemes != null) {
            a.schemes.putAll(schemes);
        }
        a.f();
        b.refresh();
        c.refresh();
    }

    public Map<String, Calendar> getSchemeDate() {
        return java.util.Collections.unmodifiableMap(a.schemes);
    }

    public Calendar getSelectedCalendar() {
        return a.r0;
    }

    public int getCurYear() {
        return a.h0.getYear();
    }

    public int getCurMonth() {
        return a.h0.getMonth();
    }

    public int getCurDay() {
        return a.h0.getDay();
    }

    /** Selects the day and shows its month; the listener hears it as not clicked. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = Calendar.of(year, month, day);
        if (!a.isInRange(target)) {
            return;
        }
        selectDay(target, false);
    }

    /** Selects today and shows its month. */
    public void scrollToCurrent() {
        a.h0 = a.b();
        selectDay(a.b(), false);
    }

    public void scrollToNext() {
        // This always pages the month view, even in week or year mode, while the real CalendarView
        // pages the week or year pager when that one is shown.
        b.setCurrentItem(b.getCurrentItem() + 1, true);
    }

    public void scrollToPre() {
        // Like scrollToNext, this pages only the month view.
        b.setCurrentItem(b.getCurrentItem() - 1, true);
    }

    void onDaySelected(Calendar day, boolean isClick) {
        if (day == null) {
            return;
        }
        a.applyScheme(day);
        a.r0 = day;
        a.q0 = day;
        b.refresh();
        c.refresh();
        if (a.calendarSelectListener != null) {
            a.calendarSelectListener.onCalendarSelect(day, isClick);
        }
    }

    /** Selects a day picked in a page or set in code, moving the pages to it. */
    void selectDay(Calendar day, boolean isClick) {
        int position = a.monthPosition(day);
        if (b.getCurrentItem() != position) {
            b.E0 = true;
            b.w(position, false);
            onMonthShown(day.getYear(), day.getMonth());
        }
        c.y(day);
        if (b.B0 != null) {
            b.B0.g(a.monthDays(day.getYear(), day.getMonth()).indexOf(day));
        }
        onDaySelected(day, isClick);
    }

    void onMonthShown(int year, int month) {
        if (a.monthChangeListener != null) {
            a.monthChangeListener.onMonthChange(year, month);
        }
    }

    void showWeekMode() {
        c.y(a.r0);
        b.setVisibility(GONE);
        c.setVisibility(VISIBLE);
    }

    void showMonthMode() {
        c.setVisibility(GONE);
        b.setVisibility(VISIBLE);
    }

    /** Shows the year pages in place of the month (showYearSelectLayout). */
    public void showYearSelectLayout(int year) {
        e.w(year - a.W, false);
        b.setVisibility(GONE);
        c.setVisibility(GONE);
        e.setVisibility(VISIBLE);
    }

    public void closeYearSelectLayout() {
        e.setVisibility(GONE);
        b.setVisibility(VISIBLE);
    }

    /** Hears the selected day. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Hears the month shown, month 1–12. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
