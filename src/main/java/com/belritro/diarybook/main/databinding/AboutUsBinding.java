/*
 * Holds final references to six text views and one button of a layout, set once in the constructor
 * and fixed for the binding's life.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AboutUsBinding extends ViewDataBinding {
  public final TextView aboutUsText;

  public final TextView contactUs;

  public final TextView feedbackBtn;

  public final TextView policyBtn;

  public final TextView policySettingsBtn;

  public final TextView rateUsBtn;

  public final Button testBtn;

  /**
   * Arguments are positional and six share the type TextView, so swapping two still compiles; pass
   * them in the listed order.
   */
  public AboutUsBinding(Object _bindingComponent, View _root, TextView aboutUsText,
      TextView contactUs, TextView feedbackBtn, TextView policyBtn, TextView policySettingsBtn,
      TextView rateUsBtn, Button testBtn) {
    super(0, _root, _bindingComponent);
    this.aboutUsText = aboutUsText;
    this.contactUs = contactUs;
    this.feedbackBtn = feedbackBtn;
    this.policyBtn = policyBtn;
    this.policySettingsBtn = policySettingsBtn;
    this.rateUsBtn = rateUsBtn;
    this.testBtn = testBtn;
  }
}
