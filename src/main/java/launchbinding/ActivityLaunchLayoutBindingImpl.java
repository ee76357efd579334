/*
 * Binds the launch screen layout in two steps. The public constructor lets mapBindings walk the
 * inflated tree once and drop each view with a known id into a six-slot array. The private
 * constructor then casts those slots into the typed fields of LaunchScreenBinding. The layout has
 * no variables or expressions, so the dirty flag only records that a rebind was asked for, and
 * executeBindings just clears it.
 */
package launchbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diary.launch.LaunchAnimView;

import app.launch.LaunchScreenBinding;

/**
 * Binding the data binding mapper makes for R.layout.activity_launch_layout, whose root is tagged
 * "layout/activity_launch_layout_0". It finds the views of that layout by id and hands them to
 * {@link LaunchScreenBinding}.
 */
public final class ActivityLaunchLayoutBindingImpl extends LaunchScreenBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes cast in the private constructor. A mismatch
        // would hand a view of the wrong type to a cast and throw ClassCastException.
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.app_logo_image, 2);
        sViewsWithIds.put(R.id.app_name_text_view, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.date_tv, 5);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityLaunchLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 6 is the array size: slot 0 for the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityLaunchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LaunchAnimView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Sets the flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings has run once.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only marks the binding clean.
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
            // The flag is written under the same lock that executeBindings and hasPendingBindings
            // take, so a read on another thread sees the latest value. requestRebind is called
            // after the lock is released.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
