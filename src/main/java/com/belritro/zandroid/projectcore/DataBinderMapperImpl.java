/*
 * Joins data binding's mapper lookup for this module without adding any bindings.
 */
package com.belritro.zandroid.projectcore;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding mapper of the project core module, which other modules list as a dependency. The module has no
 * binding layouts, so it binds nothing and knows no tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Returns null whatever the layout id; the array overload below behaves the same.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0, the value for an unknown layout.
    return 0;
  }
}
