/*
 * Builds the concrete binding for the buttons dialog. A static id-to-slot table drives one
 * mapBindings pass over the root view. The resulting array is cast into the base class's fields,
 * and a dirty-flag word tracks whether executeBindings still has to run. The layout binds no
 * variables, so executing only clears the flag.
 */
package app.dialog.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.commonwidget.RoundButton;

public final class DialogButtonsBindingImpl extends DialogButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so content_layout,
     * fc and gf take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.fc, 2);
        sViewsWithIds.put(R.id.gf, 3);
    }

    public DialogButtonsBindingImpl(View view, DataBindingComponent bindingComponent) {
        // The count 4 must stay one above the highest slot in sViewsWithIds, or the array is too
        // short for the ids mapped into it.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    // 视图只映射一次，再分给各字段
    private DialogButtonsBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots reach fields by constructor position: slot 2 becomes cancelBtn, slot 3 confirmBtn
        // and slot 1 contentLayout.
        super(bindingComponent, view,
                (RoundButton) bindings[2],
                (RoundButton) bindings[3],
                (FrameLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
