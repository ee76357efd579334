/*
 * Binder mapper for a module that registers no layouts: every layout id maps to 0 in layoutIds, so
 * both getDataBinder overloads return null, and getLayoutId answers 0 for every tag.
 * collectDependencies lists ten lower-level module mappers, the same ten in the same order as the
 * moduleservice mapper.
 */
package com.belritro.diarybook.base;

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

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // baseAdapters comes first, then the zandroid modules; each call creates a new instance of
    // every one.
    ArrayList<DataBinderMapper> dependencies=new ArrayList<DataBinderMapper>(10);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.basemodule.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.commonwidget.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.dialog.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.imagecore.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.imageglide.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.mvvmframe.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.network.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.skinmanager.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for absent keys, and with no keys the tag check below cannot
    // run.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding the length first keeps views[0] from throwing ArrayIndexOutOfBoundsException.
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
    // A null tag is answered before the map lookup; HashMap would accept a null key but has none
    // here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Empty map; getLayoutId's null check on the result turns each miss into 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
