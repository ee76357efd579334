/*
 * Resolves view bindings for the launch module: a layout resource id becomes a small local code
 * through layoutIds, and that code plus the root view's tag decide which binding class to build.
 * getLayoutId runs the other way, from a tag string to a layout id through InnerLayoutIdLookup.
 * collectDependencies returns fresh mappers for the other modules. The tag string stored in sKeys
 * and the one tested in getDataBinder must stay identical, or inflation and lookup disagree.
 */
package com.belritro.diary.launch;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import launchbinding.ActivityLaunchLayoutBindingImpl;
import kotlin.jvm.internal.Intrinsics;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a local code. SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not handled here, and codes must start at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(R.layout.activity_launch_layout, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 14 matches the fourteen mappers added below; every call builds a new instance of
    // each.
    ArrayList<DataBinderMapper> dependencies=new ArrayList<DataBinderMapper>(14);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.belritro.diary.adsystem.DataBinderMapperImpl());
    dependencies.add(new com.belritro.diary.moduleservice.DataBinderMapperImpl());
    dependencies.add(new com.belritro.diarybook.base.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.alarmschedule.DataBinderMapperImpl());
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
    // Example: R.layout.activity_launch_layout gives 1 and reaches the tag check; any other id
    // gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string builds the binding; a non-null tag with any other value
          // throws instead of returning null.
          if ("layout/activity_launch_layout_0".equals(tag)) {
            return new ActivityLaunchLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_launch_layout is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of views[0] is read. Past this check every input returns null, and an empty
      // array has already returned before the lookup.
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
    // A missing key and a null tag both give 0; the one known tag gives
    // R.layout.activity_launch_layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_launch_layout_0", R.layout.activity_launch_layout);
    }
  }
}
