/*
 * Keeps typed references to seven views of one layout (a CalendarLayout, a CalendarView, a
 * RecyclerView, two ImageViews and two TextViews) so other code can reach them without lookups;
 * the constructor hands each one in once and it stays in a public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Abstract, so an instance only comes from a concrete subclass that supplies every view.
 */
public abstract class CalendarBinding extends ViewDataBinding {

    public final CalendarLayout calendarLayout;

    public final CalendarView calendarView;

    public final RecyclerView diaryRecyclerView;

    public final ImageView monthLeftBtn;

    public final ImageView monthRightBtn;

    public final TextView monthText;

    public final TextView todayBtn;

    /**
     * Arguments are positional: monthLeftBtn and monthRightBtn share a type, as do monthText and
     * todayBtn, so swapping either pair still compiles but binds each name to the other view.
     */
    public CalendarBinding(Object obj, View view, CalendarLayout calendarLayout, CalendarView calendarView, RecyclerView diaryRecyclerView, ImageView monthLeftBtn, ImageView monthRightBtn, TextView monthText, TextView todayBtn) {
        super(0, view, obj);
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.diaryRecyclerView = diaryRecyclerView;
        this.monthLeftBtn = monthLeftBtn;
        this.monthRightBtn = monthRightBtn;
        this.monthText = monthText;
        this.todayBtn = todayBtn;
    }
}
