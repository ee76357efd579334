// Stands in for androidx.databinding.MergedDataBinderMapper (databinding-runtime, served only from Google's repository).
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Flattens a mapper and, recursively, every mapper its dependencies list into one ordered list,
 * each mapper class once; lookups ask them in that order and take the first answer.
 */
final class MergedDataBinderMapper extends DataBinderMapper {
    private static final String TAG = "MergedDataBinderMapper";

    private final Set<Class<? extends DataBinderMapper>> existingMappers = new HashSet<>();
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    /**
     * Adds {@code mapper} and its dependencies, depth first. A mapper whose dependency list names a
     * class missing at run time keeps its own layouts but contributes no dependencies.
     */
    void addMapper(DataBinderMapper mapper) {
        if (!existingMappers.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        List<DataBinderMapper> dependencies;
        try {
            dependencies = mapper.collectDependencies();
        } catch (NoClassDefFoundError e) {
            Log.w(TAG, "Skipping the dependencies of " + mapper.getClass().getName(), e);
            return;
        }
        for (DataBinderMapper dependency : dependencies) {
            addMapper(dependency);
        }
    }

    /**
     * Loads a mapper by class name and adds it; a class that does not exist is skipped.
     */
    void addMapper(String mapperClassName) {
        try {
            // Loads and adds the mapper at once, where the library only records the class name and
            // loads it when a lookup finds nothing.
            Class<?> mapperClass = Class.forName(mapperClassName);
            if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
            }
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "No data binder mapper " + mapperClassName);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mapperClassName, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // Returns null at once, where the library first loads any recorded feature mappers and
        // searches again.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }
}
