/*
 * Keeps final references to three buttons and a Spinner from one layout, assigned once when the
 * binding is constructed.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class AdTestBinding extends ViewDataBinding {
  public final Button adTestBtn;

  public final Button reStartBtn;

  public final Button resetGdprBtn;

  public final Spinner testGroupSpinner;

  /**
   * The three Button parameters are positional, so the order must match adTestBtn, reStartBtn,
   * resetGdprBtn.
   */
  public AdTestBinding(Object _bindingComponent, View _root, Button adTestBtn, Button reStartBtn,
      Button resetGdprBtn, Spinner testGroupSpinner) {
    super(0, _root, _bindingComponent);
    this.adTestBtn = adTestBtn;
    this.reStartBtn = reStartBtn;
    this.resetGdprBtn = resetGdprBtn;
    this.testGroupSpinner = testGroupSpinner;
  }
}
