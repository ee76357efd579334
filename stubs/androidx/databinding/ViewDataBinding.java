// Stands in for androidx.databinding.ViewDataBinding (databinding-runtime, served only from Google's repository).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.belritro.diary.journal.R;

/**
 * Base of the generated binding classes: holds the root of an inflated binding layout, finds its
 * views ({@link #mapBindings}) and re-runs the binding on the main thread when it is invalidated.
 * The binding is kept on its root view under the {@code R.id.dataBinding} tag, which is how
 * {@link DataBindingUtil#getBinding} finds it again.
 */
public abstract class ViewDataBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private static Handler mainHandler;

    private final View mRoot;

    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * @param localFieldCount number of observable fields the layout's expressions use; these
     *     layouts observe none, so it is not kept
     * @param root the root view of the inflated layout
     * @param bindingComponent the {@link DataBindingComponent} (or null) the binding was made with
     */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        // bindingComponent is dropped here, where the library keeps it for the generated code to
        // read back.
        mRoot = root;
        root.setTag(R.id.dataBinding, this);
    }

    /**
     * Root view of the bound layout.
     */
    public View getRoot() {
        return mRoot;
    }

    /**
     * Writes the current values into the views; called by {@link #executePendingBindings}.
     */
    protected abstract void executeBindings();

    /**
     * Whether a value changed since the last {@link #executeBindings}.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Marks every value as changed and schedules a rebind.
     */
    public abstract void invalidateAll();

    /**
     * Runs the pending bindings now, on the calling thread.
     */
    public void executePendingBindings() {
        // Has no reentrancy guard and calls no rebind callbacks, unlike the library's
        // executePendingBindings.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Schedules {@link #executePendingBindings} on the main thread; several requests before it
     * runs are merged into one.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        synchronized (ViewDataBinding.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Posts to a main-thread handler, where the library waits for the next frame through
        // Choreographer and defers the rebind while a lifecycle owner is not started.
        mainHandler.post(mRebindRunnable);
    }

    /**
     * Binding stored on {@code view} by a binding's constructor, or null.
     */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Collects the views of a freshly inflated binding layout: slot 0 is {@code root}, any other
     * view whose id is a key of {@code viewsWithIds} goes to the slot that maps to. A view tagged
     * {@code "layout/..."} below the root is the root of an {@code <include>}d binding layout: its
     * slot gets that layout's binding, and its views are left to it; so are views that already
     * belong to another binding (for example the content of a custom view that bound its own
     * layout).
     *
     * @param includes not used: included layouts are recognised by their root tag
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        boolean layoutTag = tag instanceof String && ((String) tag).startsWith(LAYOUT_TAG_PREFIX);
        int index = -1;
        if (isRoot && layoutTag) {
            index = 0;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            // Only the id map places views below the root here, where the library also places
            // views by their binding_N tags.
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (!isRoot && layoutTag) {
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = DataBindingUtil.bind(view, bindingComponent);
            }
            return;
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * Declared by generated bindings that include other binding layouts. The layouts here pass
     * null: included layouts are found by their root tag (see {@link #mapBindings}).
     */
    protected static class IncludedLayouts {
    }
}
