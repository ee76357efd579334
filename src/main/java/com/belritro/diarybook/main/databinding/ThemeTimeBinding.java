/*
 * Exposes a RadioGroup with three RadioButtons, two FlexboxLayouts, two time TextViews and three
 * LinearLayouts of one inflated layout as final fields set once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class ThemeTimeBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout darkThemeStyleLayout;

  @NonNull
  public final TextView darkTime;

  @NonNull
  public final FlexboxLayout lightThemeStyleLayout;

  @NonNull
  public final TextView lightTime;

  @NonNull
  public final LinearLayout lightTimeSelectAmLayout;

  @NonNull
  public final LinearLayout lightTimeSelectPmLayout;

  /**
   * The three RadioButtons and the RadioGroup are held as independent fields; nothing here links a
   * button to the group, so checked state is read from the views themselves.
   */
  @NonNull
  public final RadioButton radioCustom;

  @NonNull
  public final RadioButton radioDark;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLight;

  @NonNull
  public final LinearLayout timeSelectLayout;

  /**
   * Sorting by name puts radioGroup between radioDark and radioLight in the parameter list, so the
   * three buttons are not contiguous; a caller must keep exactly this order.
   */
  public ThemeTimeBinding(Object obj, View view, FlexboxLayout darkThemeStyleLayout, TextView darkTime, FlexboxLayout lightThemeStyleLayout, TextView lightTime, LinearLayout lightTimeSelectAmLayout, LinearLayout lightTimeSelectPmLayout, RadioButton radioCustom, RadioButton radioDark, RadioGroup radioGroup, RadioButton radioLight, LinearLayout timeSelectLayout) {
    super(0, view, obj);
    this.darkThemeStyleLayout = darkThemeStyleLayout;
    this.darkTime = darkTime;
    this.lightThemeStyleLayout = lightThemeStyleLayout;
    this.lightTime = lightTime;
    this.lightTimeSelectAmLayout = lightTimeSelectAmLayout;
    this.lightTimeSelectPmLayout = lightTimeSelectPmLayout;
    this.radioCustom = radioCustom;
    this.radioDark = radioDark;
    this.radioGroup = radioGroup;
    this.radioLight = radioLight;
    this.timeSelectLayout = timeSelectLayout;
  }
}
