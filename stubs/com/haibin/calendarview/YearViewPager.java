// Stand-in for CalendarView's com.haibin.calendarview.YearViewPager (the library is not on Maven Central).
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Pages through the years of the range; each page names its year. Hidden unless year mode is shown. */
public class YearViewPager extends ViewPager {
    /** The settings of the owning CalendarView. */
    public final CalendarViewDelegate w0;

    public YearViewPager(Context context, CalendarView calendarView) {
        super(context);
        this.w0 = calendarView.a;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return w0.maxYear - w0.W + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page here is only a label with its year. The library's year pages lay out
                // that year's twelve months.
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setText(String.valueOf(w0.W + position));
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Shows the page at the position (setCurrentItem). */
    public void w(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }
}
