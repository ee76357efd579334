/*
 * Top-level binder mapper with no layouts of its own: empty tables make getDataBinder return null
 * and getLayoutId return 0 for every input. Its role is to gather the mappers of ten modules,
 * including the launch mapper, which gathers more of its own.
 */
package com.belritro.diarybook;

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
   * Sized 0 and never filled, unlike the launch mapper, which registers one layout in a static
   * block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // adsystem, base, alarmschedule, projectcore and skinmanager appear here and again in the
    // launch mapper's own list, so one mapper class can be reached by two paths.
    ArrayList<DataBinderMapper> dependencies=new ArrayList<DataBinderMapper>(10);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.belritro.diary.adsystem.DataBinderMapperImpl());
    dependencies.add(new com.belritro.diary.launch.DataBinderMapperImpl());
    dependencies.add(new com.belritro.diarybook.base.DataBinderMapperImpl());
    dependencies.add(new com.belritro.diarybook.main.DataBinderMapperImpl());
    dependencies.add(new com.belritro.module.imagewatch.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.alarmschedule.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.plugin.api.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
    dependencies.add(new com.belritro.zandroid.skinmanager.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Always 0 because layoutIds is empty; the view is never touched and the result is null.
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
    // Checked first so an empty array never reaches views[0].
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
    // A null tag and any string alike end as 0, the value meaning no layout is known here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
