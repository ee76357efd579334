// Stand-in for androidx.webkit's org.chromium.support_lib_boundary.StaticsBoundaryInterface (androidx.webkit is not on Maven Central).
package org.chromium.support_lib_boundary;

/** Process-wide WebView provider features. */
public interface StaticsBoundaryInterface {
    String getVariationsHeader();
}
