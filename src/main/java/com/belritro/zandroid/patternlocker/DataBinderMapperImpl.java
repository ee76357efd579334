/*
 * Maps layout ids and tags to bindings for this module through two public static tables that start
 * empty, so lookups give 0 or null unless they are filled. The only dependency returned is the
 * base adapters mapper.
 */
package com.belritro.zandroid.patternlocker;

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
    // Capacity 1 fits the one mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    {
      // SparseIntArray.get returns 0 for a missing key, skipping the tag test while viewTypeIds is
      // empty.
      final int tag = viewTypeIds.get(i);
      if (tag > 0) {
        final Object tagObj = view.getTag();
        if(tagObj == null) {
          // A positively mapped id whose view lacks a tag throws instead of returning null.
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutResId) {
    // This check keeps view[0] from throwing ArrayIndexOutOfBoundsException.
    if(view.length == 0) {
      return null;
    }
    final int tag = viewTypeIds.get(layoutResId);
    if (tag > 0) {
      // Only the first view's tag matters.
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
    // An unknown tag gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray viewTypeIds = new SparseIntArray(0);
}
