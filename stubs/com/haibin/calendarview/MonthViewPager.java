// Stand-in for CalendarView's com.haibin.calendarview.MonthViewPager (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Pages through the months of the range, one BaseMonthView per page, tagged with its position. */
public class MonthViewPager extends ViewPager {
    /** The settings of the owning CalendarView. */
    public final CalendarViewDelegate x0;
    /** True while scrolling to a day set in code; the page change is then not reported as a month change. */
    public boolean E0;
    /** The CalendarLayout around the calendar, if any. */
    public CalendarLayout B0;
    private final CalendarView calendarView;

    public MonthViewPager(Context context, CalendarView calendarView) {
        super(context);
        this.calendarView = calendarView;
        this.x0 = calendarView.a;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return x0.monthCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int[] ym = x0.monthAt(position);
                BaseMonthView view = new BaseMonthView(getContext(), calendarView, ym[0], ym[1]);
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
                int[] ym = x0.monthAt(position);
                if (!E0) {
                    calendarView.onMonthShown(ym[0], ym[1]);
                }
                E0 = false;
            }
        });
    }

    /** Shows the page at the position (setCurrentItem). */
    public void w(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseMonthView) {
                ((BaseMonthView) child).setSelectedCalendar(x0.r0);
                ((BaseMonthView) child).refreshSchemes();
            }
        }
    }

    void rebuild() {
        int position = getCurrentItem();
        getAdapter().notifyDataSetChanged();
        setCurrentItem(position, false);
    }
}
