/*
 * Binds a layout with no referenced child views, so only the root is reachable, through the base
 * class's getRoot.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoViewsBinding
  extends ViewDataBinding
{
  /**
   * Takes root before bindingComponent, the reverse of every sibling binding here, so call sites
   * copied from the others must swap the arguments.
   */
  public NoViewsBinding(View root, Object bindingComponent)
  {
    super(0, root, bindingComponent);
  }
}
