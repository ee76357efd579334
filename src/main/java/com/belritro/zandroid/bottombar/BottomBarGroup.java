package com.belritro.zandroid.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar that keeps at most one of its {@link BottomBarItem} children checked, like a
 * RadioGroup. Items register themselves when added as direct children; other children (such as a
 * plain centre button) are laid out but take no part in the checking.
 * <p>
 * A tap on an item checks it (see BottomBar.performClick); the item then unchecks the previously
 * checked item through {@link #updateChecked(int, boolean)} while {@link #isUpdating} is set, and
 * reports itself through {@link #notifyChecked(BottomBarGroup, int)}.
 */
public class BottomBarGroup extends LinearLayout {

    /** Called after the checked item changed, with the id of the newly checked item. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(BottomBarGroup group, int checkedId);
    }

    /** Listener handed to each item; it leads the item back to its group. */
    public static final class GroupCheckListener implements BottomBarItem.OnCheckedChangeWidgetListener {
        public final BottomBarGroup group;

        public GroupCheckListener(BottomBarGroup group) {
            this.group = group;
        }
    }

    /** Set while the group itself changes item states, so those changes are not reported again. */
    public boolean isUpdating = false;

    /** Position of the checked item among the group's items, or -1 when none is checked. */
    public int checkedIndex = -1;

    public final List<BottomBarItem> items = new ArrayList<>();

    private final GroupCheckListener itemListener = new GroupCheckListener(this);

    private OnCheckedChangeListener onCheckedChangeListener;

    public BottomBarGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarItem) {
            BottomBarItem item = (BottomBarItem) child;
            items.add(item);
            item.setOnCheckedChangeWidgetListener(itemListener);
            // An item that arrives already checked becomes the checked one; any earlier checked
            // item is cleared so only one stays checked.
            if (item.isChecked()) {
                if (checkedIndex != -1 && checkedIndex != items.size() - 1) {
                    updateChecked(checkedIndex, false);
                }
                checkedIndex = items.size() - 1;
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof BottomBarItem) {
            int index = items.indexOf(child);
            if (index != -1) {
                items.remove(index);
                if (checkedIndex == index) {
                    checkedIndex = -1;
                } else if (checkedIndex > index) {
                    checkedIndex--;
                }
            }
        }
    }

    /**
     * Sets the checked state of the item at index without reporting it; an index outside the items
     * is ignored.
     */
    public void updateChecked(int index, boolean checked) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        boolean wasUpdating = isUpdating;
        isUpdating = true;
        items.get(index).setChecked(checked);
        isUpdating = wasUpdating;
        if (!checked && checkedIndex == index) {
            checkedIndex = -1;
        }
    }

    /**
     * Records the item with id as the checked one and tells the listener. An id that belongs to no
     * item clears the checked index.
     */
    public static void notifyChecked(BottomBarGroup group, int id) {
        group.checkedIndex = group.indexOfItem(id);
        if (group.onCheckedChangeListener != null) {
            group.onCheckedChangeListener.onCheckedChanged(group, id);
        }
    }

    /**
     * Checks the item with id, unchecking the previous one and notifying the listener; nothing
     * happens when that item is already checked or no item has the id.
     */
    public void check(int id) {
        int index = indexOfItem(id);
        if (index == -1 || index == checkedIndex) {
            return;
        }
        items.get(index).setChecked(true);
    }

    /** Id of the checked item, or -1 (View.NO_ID) when none is checked. */
    public int getCheckedId() {
        if (checkedIndex < 0 || checkedIndex >= items.size()) {
            return View.NO_ID;
        }
        return items.get(checkedIndex).getId();
    }

    public int indexOfItem(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
