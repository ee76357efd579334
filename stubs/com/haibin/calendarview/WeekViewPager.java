// Stand-in for CalendarView's com.haibin.calendarview.WeekViewPager (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Pages through the weeks of the range, one BaseWeekView per page, tagged with its position. */
public class WeekViewPager extends ViewPager {
    /** The settings of the owning CalendarView. */
    public final CalendarViewDelegate x0;
    /** True while scrolling to a day set in code. */
    public boolean z0;
    /** The CalendarLayout around the calendar, if any. */
    public CalendarLayout y0;

    public WeekViewPager(Context context, CalendarView calendarView) {
        super(context);
        this.x0 = calendarView.a;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return x0.weekCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseWeekView view = new BaseWeekView(getContext(), calendarView, position);
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                z0 = false;
            }
        });
    }

    /** Shows the page at the position (setCurrentItem). */
    public void w(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    /** Moves to the week of the day and marks it selected, without telling the listeners (updateSelected). */
    public void y(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        z0 = true;
        int position = x0.weekPosition(calendar);
        if (getCurrentItem() == position) {
            z0 = false;
        }
        w(position, false);
        refresh();
    }

    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseWeekView) {
                ((BaseWeekView) child).setSelectedCalendar(x0.r0);
                ((BaseWeekView) child).refreshSchemes();
            }
        }
    }

    void rebuild() {
        getAdapter().notifyDataSetChanged();
        y(x0.r0);
    }
}
