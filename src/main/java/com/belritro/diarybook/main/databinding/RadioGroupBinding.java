/*
 * Wraps a layout whose sole referenced view is a RadioGroup; the choice is read with
 * getCheckedRadioButtonId or observed with an OnCheckedChangeListener through radioGroup.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding
  extends ViewDataBinding
{
  public final RadioGroup radioGroup;
  
  public RadioGroupBinding(Object bindingComponent, View root, RadioGroup radioGroup)
  {
    super(0, root, bindingComponent);
    this.radioGroup = radioGroup;
  }
}
