/*
 * Holds a list item's three views, a title text, a diary count text and a menu icon, all fixed at
 * construction.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TagItemBinding extends ViewDataBinding {
  public final TextView itemDiaryCount;

  public final ImageView itemTagMenu;

  public final TextView itemTagTitle;

  /**
   * The two TextView parameters are positional; itemDiaryCount comes before itemTagTitle.
   */
  public TagItemBinding(Object _bindingComponent, View _root, TextView itemDiaryCount,
      ImageView itemTagMenu, TextView itemTagTitle) {
    super(0, _root, _bindingComponent);
    this.itemDiaryCount = itemDiaryCount;
    this.itemTagMenu = itemTagMenu;
    this.itemTagTitle = itemTagTitle;
  }
}
