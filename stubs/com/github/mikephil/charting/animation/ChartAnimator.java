// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.ChartAnimator (the library is only on JitPack).
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** Grows a chart's values from 0 to full height (phase Y) over a duration, redrawing as it goes. */
public final class ChartAnimator {
    private final View chart;
    private float phaseY = 1f;

    public ChartAnimator(View chart) {
        this.chart = chart;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (Float) animation.getAnimatedValue();
            chart.invalidate();
        });
        phaseY = 0f;
        animator.start();
    }
}
