/*
 * Holds the views of a layout with a BottomBarGroup of five tab slots and a FrameLayout for
 * content, all fixed at construction.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.bottombar.BottomBar;
import com.belritro.zandroid.bottombar.BottomBarGroup;

public abstract class MainBottomBarBinding extends ViewDataBinding {
  public final BottomBarGroup mainBottomBarGroup;

  public final BottomBar mainBottomBarTab1;

  public final BottomBar mainBottomBarTab2;

  /**
   * The third slot is a plain FrameLayout, not a BottomBar, so code that walks the tabs as
   * BottomBar must treat it apart.
   */
  public final FrameLayout mainBottomBarTab3;

  public final BottomBar mainBottomBarTab4;

  public final BottomBar mainBottomBarTab5;

  /**
   * A separate FrameLayout from the tab slots; both FrameLayout parameters sit in the constructor
   * list, so their order matters.
   */
  public final FrameLayout mainContentLayout;

  public MainBottomBarBinding(Object _bindingComponent, View _root,
      BottomBarGroup mainBottomBarGroup, BottomBar mainBottomBarTab1, BottomBar mainBottomBarTab2,
      FrameLayout mainBottomBarTab3, BottomBar mainBottomBarTab4, BottomBar mainBottomBarTab5,
      FrameLayout mainContentLayout) {
    super(0, _root, _bindingComponent);
    this.mainBottomBarGroup = mainBottomBarGroup;
    this.mainBottomBarTab1 = mainBottomBarTab1;
    this.mainBottomBarTab2 = mainBottomBarTab2;
    this.mainBottomBarTab3 = mainBottomBarTab3;
    this.mainBottomBarTab4 = mainBottomBarTab4;
    this.mainBottomBarTab5 = mainBottomBarTab5;
    this.mainContentLayout = mainContentLayout;
  }
}
