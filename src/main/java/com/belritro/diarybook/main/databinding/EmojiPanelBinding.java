/*
 * Binds a tabbed panel made of a TabLayout and a ViewPager alongside a content LinearLayout. The
 * binding only stores them; linking tabs to pager pages, for example with
 * TabLayout.setupWithViewPager, happens outside.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class EmojiPanelBinding
  extends ViewDataBinding
{
  public final LinearLayout emojiContentLayout;
  public final TabLayout emojiTabLayout;
  public final ViewPager emojiViewPager;
  
  public EmojiPanelBinding(Object bindingComponent, View root, LinearLayout emojiContentLayout, TabLayout emojiTabLayout, ViewPager emojiViewPager)
  {
    super(0, root, bindingComponent);
    this.emojiContentLayout = emojiContentLayout;
    this.emojiTabLayout = emojiTabLayout;
    this.emojiViewPager = emojiViewPager;
  }
}
