// Stands in for androidx.databinding.DataBinderMapper (databinding-runtime, served only from Google's repository).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its generated binding. Each module has one mapper that knows its
 * own layouts and lists the mappers of the modules it depends on.
 */
public abstract class DataBinderMapper {

    /**
     * Binding for a layout with a single root view, or null when this mapper does not own
     * {@code layoutId}.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Binding for a layout whose root is a {@code <merge>} (several root views), or null when this
     * mapper does not own {@code layoutId}.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /**
     * Layout resource id for a root tag such as {@code "layout/activity_main_0"}, or 0 when the tag
     * is not one of this mapper's layouts.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Mappers of the modules this one depends on; none by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
