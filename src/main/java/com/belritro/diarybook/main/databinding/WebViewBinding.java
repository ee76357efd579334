/*
 * Wraps a layout whose only referenced view is a WebView; settings, clients and the page to load
 * are applied through webView from other code.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding
  extends ViewDataBinding
{
  public final WebView webView;
  
  public WebViewBinding(Object bindingComponent, View root, WebView webView)
  {
    super(0, root, bindingComponent);
    this.webView = webView;
  }
}
