// Stand-in for androidx.webkit's org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface (androidx.webkit is not on Maven Central).
package org.chromium.support_lib_boundary;

/** Per-WebView support-library features of the provider. */
public interface WebViewProviderBoundaryInterface {
    void insertVisualStateCallback(long requestId, java.lang.reflect.InvocationHandler callback);
}
