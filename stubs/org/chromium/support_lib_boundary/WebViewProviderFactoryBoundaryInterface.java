// Stand-in for androidx.webkit's org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (androidx.webkit is not on Maven Central).
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/** The WebView provider's factory of support-library features. */
public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getDropDataProvider();

    InvocationHandler getStatics();

    String[] getSupportedFeatures();
}
