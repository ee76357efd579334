/*
 * Holds the views of a layout with three option blocks named forever, month and year, each a
 * FrameLayout with its own price TextView, plus a confirm RoundButton and two description lines.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.commonwidget.RoundButton;

public abstract class RemoveAdBinding extends ViewDataBinding {
  public final RoundButton removeAdConfirmBtn;

  public final TextView removeAdDescription1;

  public final TextView removeAdDescription2;

  /**
   * Each option block pairs with the price TextView declared right after it, for example
   * removeAdForever with removeAdForeverPrice.
   */
  public final FrameLayout removeAdForever;

  public final TextView removeAdForeverPrice;

  public final FrameLayout removeAdMonth;

  public final TextView removeAdMonthPrice;

  public final FrameLayout removeAdYear;

  public final TextView removeAdYearPrice;

  /**
   * Parameters alternate FrameLayout and TextView for each option; swapping two options' pairs
   * still compiles, so follow the listed order.
   */
  public RemoveAdBinding(Object _bindingComponent, View _root, RoundButton removeAdConfirmBtn,
      TextView removeAdDescription1, TextView removeAdDescription2, FrameLayout removeAdForever,
      TextView removeAdForeverPrice, FrameLayout removeAdMonth, TextView removeAdMonthPrice,
      FrameLayout removeAdYear, TextView removeAdYearPrice) {
    super(0, _root, _bindingComponent);
    this.removeAdConfirmBtn = removeAdConfirmBtn;
    this.removeAdDescription1 = removeAdDescription1;
    this.removeAdDescription2 = removeAdDescription2;
    this.removeAdForever = removeAdForever;
    this.removeAdForeverPrice = removeAdForeverPrice;
    this.removeAdMonth = removeAdMonth;
    this.removeAdMonthPrice = removeAdMonthPrice;
    this.removeAdYear = removeAdYear;
    this.removeAdYearPrice = removeAdYearPrice;
  }
}
