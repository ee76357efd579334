/*
 * Binds two parallel sections, day and night, each with a TextView title and a RecyclerView list.
 * Each list needs its own adapter and layout manager, and the binding only stores the four
 * references.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemeImageListBinding
  extends ViewDataBinding
{
  public final RecyclerView dayImageList;
  public final TextView dayImageTitle;
  public final RecyclerView nightImageList;
  public final TextView nightImageTitle;
  
  /**
   * Arguments alternate RecyclerView and TextView per section, so swapping dayImageList and
   * nightImageList compiles but crosses the sections.
   */
  public ThemeImageListBinding(Object bindingComponent, View root, RecyclerView dayImageList, TextView dayImageTitle, RecyclerView nightImageList, TextView nightImageTitle)
  {
    super(0, root, bindingComponent);
    this.dayImageList = dayImageList;
    this.dayImageTitle = dayImageTitle;
    this.nightImageList = nightImageList;
    this.nightImageTitle = nightImageTitle;
  }
}
