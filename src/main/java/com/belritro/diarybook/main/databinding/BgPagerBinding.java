/*
 * Exposes a TabLayout and a ViewPager2 from one inflated layout as final fields that the
 * constructor sets once.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class BgPagerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout bgTabLayout;

  @NonNull
  public final ViewPager2 bgViewPager;

  /**
   * Stores both views as given, then hands the root view and the component object to
   * ViewDataBinding with a count of 0.
   */
  public BgPagerBinding(Object obj, View view, TabLayout bgTabLayout, ViewPager2 bgViewPager) {
    super(0, view, obj);
    this.bgTabLayout = bgTabLayout;
    this.bgViewPager = bgViewPager;
  }
}
