/*
 * Holds a LineChart from the charting library plus a FrameLayout and a LinearLayout of the same
 * layout, each stored once in a public final field.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class MoodChartBinding extends ViewDataBinding {

    public final LineChart moodChart;

    public final FrameLayout moodChartLayout;

    public final LinearLayout moodImageLayout;

    /**
     * Each argument is stored without checks, so the fields are only as complete as what the
     * caller passes.
     */
    public MoodChartBinding(Object obj, View view, LineChart moodChart, FrameLayout moodChartLayout, LinearLayout moodImageLayout) {
        super(0, view, obj);
        this.moodChart = moodChart;
        this.moodChartLayout = moodChartLayout;
        this.moodImageLayout = moodImageLayout;
    }
}
