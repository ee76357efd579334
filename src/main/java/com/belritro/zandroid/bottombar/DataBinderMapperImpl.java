/*
 * Plugs this module into Android data binding's mapper chain by looking up layout ids and layout
 * tag names in two static tables, both created empty. Every binder request shown here ends in
 * null. The only error it raises is for a layout id that maps to a positive value on a view with
 * no tag. Lookups for other modules go to the base-adapters mapper that collectDependencies
 * returns.
 */
package com.belritro.zandroid.bottombar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static final class LayoutNameIds {
        public static final HashMap<String, Integer> names = new HashMap<>(0);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A key missing from a SparseIntArray reads as 0, so unregistered layout ids skip the tag
        // check.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty root array returns null before views[0] would be read.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and a name missing from the table both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutNameIds.names.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list holds exactly the one base-adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
