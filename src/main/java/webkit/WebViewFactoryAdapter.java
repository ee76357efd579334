/*
 * Declares the four calls made on the WebView provider's factory. createWebView returns the
 * provider object for one given WebView; the other three describe the provider as a whole: its
 * feature names, its drag-and-drop data provider and its statics.
 */
package webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** The WebView provider's factory, as seen by the app: its features and per-WebView providers. */
public interface WebViewFactoryAdapter {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] getSupportedFeatures();

    DropDataContentProviderBoundaryInterface getDropDataProvider();

    StaticsBoundaryInterface getStatics();
}
