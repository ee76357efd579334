/*
 * Wraps a layout whose only referenced view is one RecyclerView; a layout manager and adapter must
 * be attached through bulletRecyclerView before it shows any items.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BulletListBinding
  extends ViewDataBinding
{
  public final RecyclerView bulletRecyclerView;
  
  public BulletListBinding(Object bindingComponent, View root, RecyclerView bulletRecyclerView)
  {
    super(0, root, bindingComponent);
    this.bulletRecyclerView = bulletRecyclerView;
  }
}
