/*
 * Maps layout ids and tags to bindings for this module using tables that start empty, so lookups
 * give 0 or null unless the public static tables are filled from outside. collectDependencies
 * returns six mappers: the base adapters one and five module mappers, in the order added. Each
 * getDataBinder overload checks a root view's tag only for an id mapped to a positive value, and
 * otherwise returns null.
 */
package com.belritro.zandroid.mvvmframe;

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
    // Capacity 6 matches the six add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.basemodule.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.commonwidget.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.dialog.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.skinmanager.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    {
      // A missing id reads as 0, so nothing is checked while viewTypeIds is empty.
      final int tag = viewTypeIds.get(i);
      if (tag > 0) {
        final Object tagObj = view.getTag();
        if(tagObj == null) {
          // An untagged view for a positively mapped id is an error rather than a null result.
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutResId) {
    // Returns before view[0] is indexed, which would fail on an empty array.
    if(view.length == 0) {
      return null;
    }
    final int tag = viewTypeIds.get(layoutResId);
    if (tag > 0) {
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
    // Unboxing is guarded: a missing key gives null from the map, which becomes 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray viewTypeIds = new SparseIntArray(0);
}
