/*
 * Wraps an inflated layout so calling code can reach seven of its views as typed fields of
 * CalendarBinding: a CalendarLayout, a CalendarView, a RecyclerView, two ImageViews and two
 * TextViews. The public constructor gathers them with mapBindings into an eight-slot array. The
 * private constructor casts them in slot order, hands them up and schedules a first binding pass.
 * With nothing bound to variables, mDirtyFlags only says whether that pass is still due.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.diary.journal.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Binding the data binding mapper makes for R.layout.cm, whose root is tagged
 * "layout/fragment_main_tab_calendar_layout_0". It finds the views of that layout by id and hands them to
 * {@link CalendarBinding}.
 */
public final class FragmentMainTabCalendarLayoutBinding extends CalendarBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order is CalendarLayout, CalendarView, RecyclerView, ImageView twice, then TextView
        // twice. Renumbering an id means moving its cast in the super call.
        sViewsWithIds.put(R.id.calendar_layout, 1);
        sViewsWithIds.put(R.id.calendar_view, 2);
        sViewsWithIds.put(R.id.diary_recycler_view, 3);
        sViewsWithIds.put(R.id.month_left_btn, 4);
        sViewsWithIds.put(R.id.month_right_btn, 5);
        sViewsWithIds.put(R.id.month_text, 6);
        sViewsWithIds.put(R.id.today_btn, 7);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainTabCalendarLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Eight slots: seven ids plus the root in slot 0. An id missing from the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentMainTabCalendarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CalendarLayout) bindings[1],
                (CalendarView) bindings[2],
                (RecyclerView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Queues the first pass once the base class holds the views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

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
        // requestRebind runs outside the lock, so the flag is already 1 when a scheduled pass
        // reads and clears it.
        requestRebind();
    }
}
