// Stand-in for androidx.webkit's org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface (androidx.webkit is not on Maven Central).
package org.chromium.support_lib_boundary;

import android.net.Uri;

/** The provider's content provider for dragged-out WebView data. */
public interface DropDataContentProviderBoundaryInterface {
    String getType(Uri uri);
}
