// Stand-in for CalendarView's com.haibin.calendarview.WeekBar (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

/** The row of weekday names above the days, starting with the configured first day of the week. */
public class WeekBar extends LinearLayout {
    private final CalendarViewDelegate delegate;

    public WeekBar(Context context, CalendarViewDelegate delegate) {
        super(context);
        this.delegate = delegate;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.parseColor("#999999"));
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        onWeekStartChange();
    }

    /** Relabels the columns after the first day of the week changed. */
    public void onWeekStartChange() {
        // The names come from the default locale's short weekdays. The library takes its week
        // labels from its own string resources.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = (delegate.b - 1 + i) % 7 + 1;
            ((TextView) getChildAt(i)).setText(names[dayOfWeek]);
        }
    }
}
