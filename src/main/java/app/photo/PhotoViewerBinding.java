/*
 * Binding for a photo viewer layout that declares no variables. The constructor maps the inflated
 * tree into seven slots, hands six of them to the base as typed views, and tags the root with this
 * binding. Running the bindings only clears a dirty flag.
 */
package app.photo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belritro.diary.journal.R;

public final class PhotoViewerBinding extends PhotoViewerBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        // The indexes put here decide which array slot each view lands in, and they must match the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.photoBackBtn, 3);
        sViewsWithIds.put(R.id.downloadBtn, 4);
        sViewsWithIds.put(R.id.shareBtn, 5);
        sViewsWithIds.put(R.id.photoTitleView, 6);
    }

    public PhotoViewerBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings fills an array of 7: slots 1 to 6 come from sViewsWithIds, and slot 0 is
        // taken below as the root FrameLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PhotoViewerBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (ImageView) views[4], (ImageView) views[3], (TextView) views[6], (ImageView) views[5], (FrameLayout) views[2], (ViewPager2) views[1]);
        // Setting -1 marks every bit dirty until invalidateAll sets the flags to 1.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) views[0];
        this.mboundView0 = frameLayout;
        this.mboundView0.setTag((Object) null);
        // Tagging the root with this binding lets a later lookup on the same view find this
        // instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // This schedules executeBindings, which then clears the flag set above.
        requestRebind();
    }
}
