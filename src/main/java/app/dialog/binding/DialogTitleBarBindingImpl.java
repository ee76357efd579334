/*
 * Binds the title-bar dialog layout. One mapBindings call over the root ConstraintLayout fills a
 * seven-slot array using the static id table. The private constructor hands six slots to the base
 * fields and keeps slot 0 itself, and synchronized dirty flags track a pending rebind. With no
 * bound variables, executeBindings has nothing to apply beyond clearing the flags.
 */
package app.dialog.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;

public final class DialogTitleBarBindingImpl extends DialogTitleBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ib, 1);
        sViewsWithIds.put(R.id.a76, 2);
        sViewsWithIds.put(R.id.fe, 3);
        sViewsWithIds.put(R.id.gg, 4);
        sViewsWithIds.put(R.id.a6f, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
    }

    public DialogTitleBarBindingImpl(View view, DataBindingComponent bindingComponent) {
        // The count 7 covers the root plus the six ids in sViewsWithIds, and it must grow if an id
        // is added there.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    // 视图只映射一次，再分给各字段
    private DialogTitleBarBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots reach fields by position, not by id order. For example, slot 3 (R.id.fe) goes to
        // cancelButton, slot 2 (R.id.a76) to topTitleBarLayout and slot 6 (content_layout) to
        // contentLayout.
        super(bindingComponent, view,
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (FrameLayout) bindings[6],
                (LinearLayout) bindings[1],
                (TextView) bindings[5],
                (RelativeLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(R.id.h4, this);
        // invalidateAll sets the flags to 1 and calls requestRebind, so a first executeBindings is
        // requested as soon as the binding is built.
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
