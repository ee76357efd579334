/*
 * Maps layout ids and tags to bindings for this module with empty tables, so lookups give 0 or
 * null unless those public static tables are filled elsewhere. collectDependencies exposes two
 * more mappers: the base adapters one and the imagecore module's mapper.
 */
package com.belritro.zandroid.imageglide;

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
    // Capacity 2 equals the number of mappers added below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.imagecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    {
      // An id that is not a key reads as 0, which skips the tag check; with the empty table every
      // call ends in return null.
      final int tag = viewTypeIds.get(i);
      if (tag > 0) {
        final Object tagObj = view.getTag();
        if(tagObj == null) {
          // Thrown only for an id mapped to a positive value whose view has a null tag.
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutResId) {
    // An empty array returns null here so that view[0] is not read out of bounds.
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
    // Both a missing tag and a null tag map to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray viewTypeIds = new SparseIntArray(0);
}
