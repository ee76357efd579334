/*
 * Concrete binding for the rating dialog. Construction maps the layout's views into an array by
 * id, passes the five stars to the abstract parent and marks everything dirty. With no variables
 * or expressions, executeBindings only clears the flag, so the flag just reports whether a rebind
 * was requested since the last run.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;

/**
 * Binding the data binding mapper makes for R.layout.c3, whose root is tagged
 * "layout/dialog_rate_layout_0". It finds the views of that layout by id and hands them to
 * {@link RateLayoutBinding}.
 */
public final class RateDialogBinding extends RateLayoutBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are passed as star1 to star5, in this order.
        sViewsWithIds.put(R.id.a3c, 1);
        sViewsWithIds.put(R.id.a3d, 2);
        sViewsWithIds.put(R.id.a3e, 3);
        sViewsWithIds.put(R.id.a3f, 4);
        sViewsWithIds.put(R.id.a3g, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public RateDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 6 is the array size: the root in slot 0 plus five ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings first runs.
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
        requestRebind();
    }
}
