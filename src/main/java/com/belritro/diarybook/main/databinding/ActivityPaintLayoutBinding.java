/*
 * Binds the paint screen: thirteen views, from the drawing surface to the tool buttons, passed to
 * PaintBoardBinding in slot order. One mapBindings walk fills a fourteen-slot array, the private
 * constructor casts each entry, clears the root tag and marks the binding dirty. The dirty flag is
 * the only mutable field, guarded by the instance lock. Passes clear it without touching any view,
 * since the layout has no variables.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.paint.CustomPaintView;
import com.belritro.zandroid.image.edit.widget.PaintModeView;

/**
 * Binding the data binding mapper makes for R.layout.aj, whose root is tagged
 * "layout/activity_paint_layout_0". It finds the views of that layout by id and hands them to
 * {@link PaintBoardBinding}.
 */
public final class ActivityPaintLayoutBinding extends PaintBoardBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 13 follow this list; slots 1 and 9 are both PaintModeView, and slot 13,
        // paint_view, is the CustomPaintView.
        sViewsWithIds.put(R.id.background_color_view, 1);
        sViewsWithIds.put(R.id.bottom_operate_more_layout, 2);
        sViewsWithIds.put(R.id.overlay_layout, 3);
        sViewsWithIds.put(R.id.pain_bottom_operate_layout, 4);
        sViewsWithIds.put(R.id.paint_background_btn, 5);
        sViewsWithIds.put(R.id.paint_brush_btn, 6);
        sViewsWithIds.put(R.id.paint_brush_view, 7);
        sViewsWithIds.put(R.id.paint_color_btn, 8);
        sViewsWithIds.put(R.id.paint_color_view, 9);
        sViewsWithIds.put(R.id.paint_eraser_btn, 10);
        sViewsWithIds.put(R.id.paint_layout, 11);
        sViewsWithIds.put(R.id.paint_thickness_btn, 12);
        sViewsWithIds.put(R.id.paint_view, 13);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityPaintLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Fourteen slots: thirteen ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivityPaintLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (PaintModeView) bindings[1],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[3],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[6],
                (ImageView) bindings[7],
                (LinearLayout) bindings[8],
                (PaintModeView) bindings[9],
                (LinearLayout) bindings[10],
                (FrameLayout) bindings[11],
                (LinearLayout) bindings[12],
                (CustomPaintView) bindings[13]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Runs after the tag is cleared, setting the flag to 1 and requesting a pass.
        invalidateAll();
    }

    /**
     * Resets the flag only. No paint state is pushed into views here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll write it under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Scheduled after the lock is released, so the flag is already 1 when the pass runs.
        requestRebind();
    }
}
