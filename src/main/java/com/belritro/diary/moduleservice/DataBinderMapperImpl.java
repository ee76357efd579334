/*
 * Maps layouts to bindings for a module that declares none, so both tables are empty and every
 * lookup misses. getDataBinder therefore returns null for any layout id without reading the view's
 * tag, and getLayoutId returns 0 for any tag. Its useful work is collectDependencies, which
 * supplies mappers for ten other modules.
 */
package com.belritro.diary.moduleservice;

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
   * Empty, so get returns 0 for every id and the tag branches below are never entered.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Ten entries, matching the capacity; each call returns a new list of new mapper instances.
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
    // The view is only dereferenced when this is above 0, so even a null view passes straight
    // through to null here.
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
    // An empty array returns null before the lookup; a null array fails here with a
    // NullPointerException.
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
    // With sKeys empty, every non-null tag also yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
