/*
 * Maps layout ids and tags to bindings for this module, but its own tables are empty, so
 * getLayoutId gives 0 and both getDataBinder overloads give null unless the public static tables
 * are filled elsewhere. collectDependencies lists ten mappers from the modules this one builds on,
 * so the data binding runtime can look there too. Both getDataBinder overloads read viewTypeIds
 * first and check a view's tag only when the id maps to a positive value.
 */
package com.belritro.zandroid.media.pictureselector;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 10 equals the ten mappers added below; adding a module mapper means adding a line
    // here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.basemodule.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.commonwidget.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.dialog.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.imagecore.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.imageglide.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.mvvmframe.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.network.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.skinmanager.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    {
      // SparseIntArray.get gives 0 for an absent id, so with the empty table the check is skipped.
      final int tag = viewTypeIds.get(i);
      if (tag > 0) {
        final Object tagObj = view.getTag();
        if(tagObj == null) {
          // Reached only for a positively mapped id whose view has no tag.
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutResId) {
    // Guards view[0] below against an empty array.
    if(view.length == 0) {
      return null;
    }
    final int tag = viewTypeIds.get(layoutResId);
    if (tag > 0) {
      // Only the first root view is checked for a tag.
      final Object tagObj = view[0].getTag();
      if(tagObj == null) {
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
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A null or unknown tag yields 0; e.g. getLayoutId("main") is 0 while layoutIds is empty.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray viewTypeIds = new SparseIntArray(0);
}
