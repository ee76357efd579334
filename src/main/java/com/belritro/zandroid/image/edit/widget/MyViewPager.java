/*
 * A ViewPager that can turn all touch handling off, and that only intercepts gestures moving at
 * least as much horizontally as vertically. When its height is not fixed, it sizes itself to its
 * tallest page. The fields keep the last event position so that each event is compared with the
 * one before.
 */
package com.belritro.zandroid.image.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public float lastX, lastY;
    public boolean touchEnabled = true;
    public boolean isHorizontal = true;
    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Without an exact height the pager is as tall as its tallest page (a plain ViewPager would
     * take all the room it is offered and leave none for the picture above it).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page is measured with no height limit, so its full natural height counts.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) return false;
        float x = ev.getX();
        float y = ev.getY();
        // The comparison uses the distance from the last seen event. lastX and lastY start at 0,
        // so the first event is measured from the origin.
        if (Math.abs(x - lastX) >= Math.abs(y - lastY)) {
            isHorizontal = true;
        } else {
            isHorizontal = false;
        }
        lastX = x;
        lastY = y;
        // Even when the pager's own checks want to intercept, it does so only for mostly
        // horizontal movement. This leaves vertical gestures to the child pages.
        return super.onInterceptTouchEvent(ev) && isHorizontal;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // With touch disabled, the pager neither swipes nor consumes events, matching the
        // intercept check above.
        return touchEnabled && super.onTouchEvent(ev);
    }

    //Method to set lock:
    public void setTouchEnanle(boolean state) {
        touchEnabled = state;
    }

}
