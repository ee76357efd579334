/*
 * Maps layout ids and tags to bindings for this module, but both tables start empty, so lookups
 * end in 0 or null unless the public static tables are filled. collectDependencies returns only
 * the base adapters mapper.
 */
package com.belritro.zandroid.plugin.api;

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
    // The capacity of 1 equals the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    {
      // An absent id reads as 0 from SparseIntArray, so the tag test is skipped.
      final int tag = viewTypeIds.get(i);
      if (tag > 0) {
        final Object tagObj = view.getTag();
        if(tagObj == null) {
          // Thrown only when a positive mapping meets a view with a null tag.
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutResId) {
    // Returning here avoids reading view[0] from an empty array.
    if(view.length == 0) {
      return null;
    }
    final int tag = viewTypeIds.get(layoutResId);
    if (tag > 0) {
      // Only the first root view is examined.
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
    // Both a missing key and a null tag give 0; e.g. getLayoutId("x") is 0 while the map is empty.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray viewTypeIds = new SparseIntArray(0);
}
