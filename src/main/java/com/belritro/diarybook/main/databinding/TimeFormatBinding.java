/*
 * Binds two RadioGroups and the hours12 and hours24 RadioButtons for a time-format choice. No
 * variables are declared, so the checked state is read and set through these fields.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class TimeFormatBinding
  extends ViewDataBinding
{
  public final RadioButton hours12;
  public final RadioButton hours24;
  public final RadioGroup radioFormatGroup;
  public final RadioGroup radioHourGroup;
  
  /**
   * Both RadioGroup parameters follow the buttons; swapping radioFormatGroup and radioHourGroup
   * compiles but attaches listeners to the wrong group.
   */
  public TimeFormatBinding(Object bindingComponent, View root, RadioButton hours12, RadioButton hours24, RadioGroup radioFormatGroup, RadioGroup radioHourGroup)
  {
    super(0, root, bindingComponent);
    this.hours12 = hours12;
    this.hours24 = hours24;
    this.radioFormatGroup = radioFormatGroup;
    this.radioHourGroup = radioHourGroup;
  }
}
