/*
 * Stacks two children: the first fills the layout, and the second is a same-sized drawer that the
 * user drags vertically over it through a DragHelper. onMeasure picks the two children, and
 * onLayout keeps the drawer at whatever top it has reached. Touch events feed the helper, and the
 * callback limits the drag to the drawer and to tops between 0 and its height. On release the
 * drawer snaps to 0 or to its height, and computeScroll drives that settling frame by frame.
 */
package com.belritro.zandroid.image.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import drag.DragHelper;

/**
 * 模拟抽屉布局，内部使用DragHelper
 */
public class VDrawerLayout extends ViewGroup {

    public DragHelper dragHelper;
    public View mainView, drawerView;

    public VDrawerLayout(Context context) {
        this(context, null);
    }

    public VDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = DragHelper.create(this, 2.0f, new DrawerDragCallback());
        // The callback below captures the drawer on an edge drag only when this same flag value is
        // reported.
        dragHelper.edgeFlags = 8;
    }

    public VDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = DragHelper.create(this, 2.0f, new DrawerDragCallback());
        dragHelper.edgeFlags = 8;
    }

    @Override
    public final void computeScroll() {
        if (dragHelper.continueSettling()) {
            // While settling continues, each invalidate leads to another draw, and the draw calls
            // computeScroll again for the next step.
            invalidate();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // onMeasure must run first, because it assigns these child references.
        mainView.layout(0, 0, r - l, b - t);
        // Reusing the drawer's current top means a new layout pass does not undo the drag; before
        // any drag the top is 0, so the drawer covers the main view.
        int drawerTop = drawerView.getTop();
        drawerView.layout(0, drawerTop, r - l, drawerTop + b - t);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mainView = getChildAt(0);
        drawerView = getChildAt(1);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 测量子view
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here after the down event.
        return true;
    }

    public final class DrawerDragCallback extends DragHelper.Callback {
        @Override
        public final boolean tryCaptureView(int pointerId, View capturedChild) {
            return capturedChild == drawerView;
        }

        @Override
        public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (edgeFlags == 8) {
                dragHelper.captureChildView(pointerId, drawerView);
            }
        }

        @Override
        public final int clampViewPositionVertical(View child, final int top) {
            // Keeps the drawer's top between 0 and its own height.
            int newTop = Math.max(top, 0);
            newTop = Math.min(newTop, drawerView.getHeight());
            return newTop;
        }

        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop() + releasedChild.getHeight();
            // This is the drawer's bottom divided by its height: with height 1000, a top of 400
            // gives 1.4 and snaps to 0, while a top of 600 gives 1.6 and slides to 1000.
            float percent = top / (releasedChild.getHeight() * 1.0f);
            if (percent < 1.5f) {
                top = 0;
            } else {
                top = releasedChild.getHeight();
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            // Starts the frame loop in computeScroll that carries out the settle.
            invalidate();
        }
    }

}
