/*
 * Binding for the statistics screen. It holds app widgets for kept days, the mood chart and the
 * mood counts, a FrameLayout for the banner ad, a CardView with two native ad views, and a
 * LinearLayout for the content.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.belritro.diarybook.main.ui.statistics.widget.KeepDiaryDays;
import com.belritro.diarybook.main.ui.statistics.widget.MoodChartView;
import com.belritro.diarybook.main.ui.statistics.widget.MoodCountView;
import com.belritro.diarybook.main.ui.statistics.widget.NativeAdView;
import com.belritro.diarybook.main.ui.statistics.widget.NativeAdView2;

/**
 * Holds the views of the statistics screen, assigned once in the constructor and never reassigned.
 * The superclass is named ViewDataBinding, so what it adds is not stated here.
 */
public abstract class StatisticsContentBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout bannerAdLayout;
    public final KeepDiaryDays keepDayLayout;
    public final MoodChartView moodChartView;
    public final MoodCountView moodCountChartView;
    public final CardView nativeAdCardView;
    /**
     * This NativeAdView is the app's statistics widget, not the Google Mobile Ads class of the
     * same name that ExitDialogBinding uses.
     */
    public final NativeAdView nativeAdView;
    public final NativeAdView2 nativeAdView2;
    public final LinearLayout statisticsContentLayout;

    /**
     * The parameters are named after their types, so fields are matched by position: frameLayout
     * becomes bannerAdLayout, cardView becomes nativeAdCardView, moodCountView becomes
     * moodCountChartView and linearLayout becomes statisticsContentLayout.
     */
    public StatisticsContentBinding(Object obj, View view, FrameLayout frameLayout, KeepDiaryDays keepDiaryDays, MoodChartView moodChartView, MoodCountView moodCountView, CardView cardView, NativeAdView nativeAdView, NativeAdView2 nativeAdView2, LinearLayout linearLayout) {
        super(0, view, obj);
        this.bannerAdLayout = frameLayout;
        this.keepDayLayout = keepDiaryDays;
        this.moodChartView = moodChartView;
        this.moodCountChartView = moodCountView;
        this.nativeAdCardView = cardView;
        this.nativeAdView = nativeAdView;
        this.nativeAdView2 = nativeAdView2;
        this.statisticsContentLayout = linearLayout;
    }
}
