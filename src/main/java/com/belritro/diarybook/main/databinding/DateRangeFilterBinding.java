/*
 * Exposes a date-range picker: a RadioGroup with four RadioButton choices and a custom range area
 * holding two CardViews, each with a TextView for its date. The checked button is read and the
 * custom cards are filled or shown through these fields; the binding stores only the view
 * references and declares no variables.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DateRangeFilterBinding
  extends ViewDataBinding
{
  public final RadioButton dateAllData;
  public final RadioButton dateCustom;
  public final CardView dateCustomFromLayout;
  public final TextView dateCustomFromText;
  public final LinearLayout dateCustomFromToLayout;
  public final CardView dateCustomToLayout;
  public final TextView dateCustomToText;
  public final RadioButton dateLast30Days;
  public final RadioButton dateLast7Days;
  public final RadioGroup radioGroup;
  
  /**
   * Parameters follow alphabetical field order, so dateLast30Days comes before dateLast7Days
   * rather than in numeric order; with four RadioButton, two CardView and two TextView arguments,
   * a swapped pair compiles yet binds, for example, dateLast7Days to the 30-day button.
   */
  public DateRangeFilterBinding(Object bindingComponent, View root, RadioButton dateAllData, RadioButton dateCustom, CardView dateCustomFromLayout, TextView dateCustomFromText, LinearLayout dateCustomFromToLayout, CardView dateCustomToLayout, TextView dateCustomToText, RadioButton dateLast30Days, RadioButton dateLast7Days, RadioGroup radioGroup)
  {
    super(0, root, bindingComponent);
    this.dateAllData = dateAllData;
    this.dateCustom = dateCustom;
    this.dateCustomFromLayout = dateCustomFromLayout;
    this.dateCustomFromText = dateCustomFromText;
    this.dateCustomFromToLayout = dateCustomFromToLayout;
    this.dateCustomToLayout = dateCustomToLayout;
    this.dateCustomToText = dateCustomToText;
    this.dateLast30Days = dateLast30Days;
    this.dateLast7Days = dateLast7Days;
    this.radioGroup = radioGroup;
  }
}
