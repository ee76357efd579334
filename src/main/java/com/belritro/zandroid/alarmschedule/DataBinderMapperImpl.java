/*
 * Supplies this module's data-binding lookup tables. Both tables start empty, so as created
 * getDataBinder returns null for every layout and getLayoutId returns 0 for every tag. Lookups for
 * other layouts go to the two mappers listed by collectDependencies.
 */
package com.belritro.zandroid.alarmschedule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get yields 0 for a missing key, which the > 0 checks treat as a layout this
     * mapper does not bind.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static final class NameToId {

        /**
         * Maps a tag string to a layout id; read by getLayoutId.
         */
        public static final HashMap<String, Integer> ids = new HashMap<>(0);
    }


    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added: the library baseAdapters one and the
        // projectcore one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout needs a tagged root view; even then null is returned, since no branch
            // builds a binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before views[0] could throw.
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
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = NameToId.ids.get(tag);
        // Unboxing is guarded: a tag missing from ids gives 0, not a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }


}
