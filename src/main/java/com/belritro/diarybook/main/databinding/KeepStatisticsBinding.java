/*
 * Exposes seven KeepItemDayView cells, each with a TextView, plus a FrameLayout and two more
 * TextViews as final fields of one inflated layout. The day views are separate fields, day1
 * through day7, not an array, so code that walks the days must name each pair or build its own
 * list.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.ui.statistics.widget.KeepItemDayView;

public abstract class KeepStatisticsBinding extends ViewDataBinding {
  /**
   * day1 pairs with day1Text, and so on up to day7 and day7Text; the numeric suffix is the only
   * link between a cell and its label.
   */
  @NonNull
  public final KeepItemDayView day1;

  @NonNull
  public final TextView day1Text;

  @NonNull
  public final KeepItemDayView day2;

  @NonNull
  public final TextView day2Text;

  @NonNull
  public final KeepItemDayView day3;

  @NonNull
  public final TextView day3Text;

  @NonNull
  public final KeepItemDayView day4;

  @NonNull
  public final TextView day4Text;

  @NonNull
  public final KeepItemDayView day5;

  @NonNull
  public final TextView day5Text;

  @NonNull
  public final KeepItemDayView day6;

  @NonNull
  public final TextView day6Text;

  @NonNull
  public final KeepItemDayView day7;

  @NonNull
  public final TextView day7Text;

  /**
   * dayKeepNum and maxDaysInRow are both TextViews, so mixing them up compiles.
   */
  @NonNull
  public final TextView dayKeepNum;

  @NonNull
  public final FrameLayout dayLayout;

  @NonNull
  public final TextView maxDaysInRow;

  /**
   * Parameters alternate cell and label for each day, then take dayKeepNum, dayLayout and
   * maxDaysInRow, matching the sorted field names.
   */
  public KeepStatisticsBinding(Object obj, View view, KeepItemDayView day1, TextView day1Text, KeepItemDayView day2, TextView day2Text, KeepItemDayView day3, TextView day3Text, KeepItemDayView day4, TextView day4Text, KeepItemDayView day5, TextView day5Text, KeepItemDayView day6, TextView day6Text, KeepItemDayView day7, TextView day7Text, TextView dayKeepNum, FrameLayout dayLayout, TextView maxDaysInRow) {
    super(0, view, obj);
    this.day1 = day1;
    this.day1Text = day1Text;
    this.day2 = day2;
    this.day2Text = day2Text;
    this.day3 = day3;
    this.day3Text = day3Text;
    this.day4 = day4;
    this.day4Text = day4Text;
    this.day5 = day5;
    this.day5Text = day5Text;
    this.day6 = day6;
    this.day6Text = day6Text;
    this.day7 = day7;
    this.day7Text = day7Text;
    this.dayKeepNum = dayKeepNum;
    this.dayLayout = dayLayout;
    this.maxDaysInRow = maxDaysInRow;
  }
}
