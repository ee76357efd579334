/*
 * A data-binding mapper for a module that declares no bound layouts. Both lookup tables are empty,
 * so every getDataBinder call returns null and getLayoutId returns 0. Its only contribution is
 * pointing the runtime at the base adapters mapper through collectDependencies.
 */
package com.belritro.zandroid.skinmanager;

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
     * Empty, so get returns 0 for every id and the tag checks in both getDataBinder overloads can
     * never throw.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        if (layoutIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        if (viewArr.length != 0 && layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // Every tag, null or not, resolves to 0 because the tag table is empty.
        if (str == null || (num = LayoutTags.tagLayoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    public static final class LayoutTags {
        public static final HashMap<String, Integer> tagLayoutIds = new HashMap<>(0);
    }
}
