/*
 * Maps a message dialog layout into its binding in one pass. The static id table assigns slots,
 * and the private constructor casts them into the title and message fields. Dirty flags report
 * pending work until executeBindings clears them.
 */
package app.dialog.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;

public final class DialogMessageBindingImpl extends DialogMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.id, 1);
        sViewsWithIds.put(R.id.ic, 2);
    }

    public DialogMessageBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    // 视图只映射一次，再分给各字段
    private DialogMessageBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Argument order follows the base constructor, message first, so slot 2 (R.id.ic) becomes
        // dialogMessage and slot 1 (R.id.id) becomes dialogTitleText.
        super(bindingComponent, view,
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // The flags start at -1 and invalidateAll then sets them to 1, so they stay non-zero and
        // hasPendingBindings reports true from construction until the first executeBindings.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        view.setTag(R.id.h4, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The lock guards mDirtyFlags so that hasPendingBindings sees the value written here or by
     * executeBindings, whichever thread wrote it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
