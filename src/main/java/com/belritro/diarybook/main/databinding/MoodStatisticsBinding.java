/*
 * Holds four views of one layout in public final fields (an ImageTextView, a FrameLayout, a
 * BarChart from the charting library and a LinearLayout), each set once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.belritro.zandroid.commonwidget.ImageTextView;

public abstract class MoodStatisticsBinding extends ViewDataBinding {

    public final ImageTextView dateRange;

    public final FrameLayout moodChartLayout;

    public final BarChart moodCountChart;

    public final LinearLayout moodImageLayout;

    /**
     * Every parameter has a distinct type, so a mis-ordered call fails to compile rather than
     * binding the wrong view.
     */
    public MoodStatisticsBinding(Object obj, View view, ImageTextView dateRange, FrameLayout moodChartLayout, BarChart moodCountChart, LinearLayout moodImageLayout) {
        super(0, view, obj);
        this.dateRange = dateRange;
        this.moodChartLayout = moodChartLayout;
        this.moodCountChart = moodCountChart;
        this.moodImageLayout = moodImageLayout;
    }
}
