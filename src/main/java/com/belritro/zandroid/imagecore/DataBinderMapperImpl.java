/*
 * Resolves layout ids and layout tag strings to view bindings for this module, but both lookup
 * tables start empty, so getLayoutId gives 0 and the getDataBinder overloads give null unless the
 * public static tables are filled from outside. collectDependencies returns the base adapters
 * mapper, which the data binding runtime can consult as well.
 */
package com.belritro.zandroid.imagecore;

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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list capacity of 1 matches the single mapper added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    {
      // SparseIntArray.get returns 0 for a missing key, so while viewTypeIds is empty the tag test
      // below is skipped and null is returned.
      final int tag = viewTypeIds.get(i);
      if (tag > 0) {
        final Object tagObj = view.getTag();
        if(tagObj == null) {
          // A layout mapped to a positive value fails here when its root view carries no tag,
          // instead of returning null.
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutResId) {
    // Returning early keeps view[0] below from throwing ArrayIndexOutOfBoundsException on an empty
    // array.
    if(view.length == 0) {
      return null;
    }
    final int tag = viewTypeIds.get(layoutResId);
    if (tag > 0) {
      // Only the first root view's tag is checked.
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
    // A null tag and an unknown tag both give 0; with layoutIds empty, getLayoutId("a") is 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray viewTypeIds = new SparseIntArray(0);
}
