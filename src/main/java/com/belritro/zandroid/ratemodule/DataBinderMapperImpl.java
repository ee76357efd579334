/*
 * Maps this module's one data-binding layout to its generated binding class and lists the mappers
 * of the modules it depends on, so the data-binding runtime can resolve bindings across modules.
 * layoutIds turns a layout resource id into a small internal index, and getDataBinder checks the
 * root view's tag against the expected tag string before building a RateDialogBinding. getLayoutId
 * does the reverse lookup, from a tag string to the resource id, through LayoutTags. Both tables
 * hold the same single layout and must be kept in step when a layout is added.
 */
package com.belritro.zandroid.ratemodule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.RateDialogBinding;

import com.belritro.diary.journal.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource id to an internal index; SparseIntArray.get returns 0 for ids not in the
     * table, which the lookups below treat as a layout this mapper does not own.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.c3, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five dependency mappers added below, and the runtime
        // receives them in this order.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.belritro.zandroid.commonwidget.DataBinderMapperImpl());
        arrayList.add(new com.belritro.zandroid.dialog.DataBinderMapperImpl());
        arrayList.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
        arrayList.add(new com.belritro.zandroid.skinmanager.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // Example: i == R.layout.c3 gives 1 and goes on to the tag check, while any other id gives
        // 0 and falls through to return null.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (i2 != 1) {
                return null;
            } else {
                // The tag must match exactly, including the "_0" suffix; a view with any other tag
                // fails here, and the message carries the tag it received.
                if ("layout/dialog_rate_layout_0".equals(tag)) {
                    return new RateDialogBinding(view, bindingComponent);
                }
                throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_rate_layout is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        // No layout here is bound from several root views, so this only checks the first view's
        // tag for a known id and otherwise returns null.
        if (viewArr.length != 0 && layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null tag and an unknown tag both map to 0, the value used for no layout.
        if (str == null || (num = LayoutTags.tagLayoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    public static final class LayoutTags {
        public static final HashMap<String, Integer> tagLayoutIds = new HashMap<>(1);

        static {
            tagLayoutIds.put("layout/dialog_rate_layout_0", Integer.valueOf(R.layout.c3));
        }
    }
}
