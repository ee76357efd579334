/*
 * Turns window insets into padding on a navigation rail. Each call reads the rail's per-edge
 * overrides B and C, falling back to fitsSystemWindows when they are null, to decide whether the
 * top and bottom system insets are added. The start inset is always added. It mutates the padding
 * object it is given, where a is start, b is top, c is end and d is bottom, applies it as relative
 * padding, and passes the insets on unconsumed.
 */
package navigation;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

import ec.s_2;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class NavigationRailInsetsListener implements s_2.b_2 {
    public final NavigationRailView navigationRail;

    public NavigationRailInsetsListener(NavigationRailView navigationRailView) {
        this.navigationRail = navigationRailView;
    }

    @Override // ec.s_2.b_2
    public final WindowInsetsCompat a(View view, WindowInsetsCompat insets, s_2.c_2 padding) {
        boolean applyTop;
        boolean applyBottom;
        NavigationRailView navigationRailView = this.navigationRail;
        // A null override means no explicit choice was made for this edge, so the view's
        // fitsSystemWindows flag decides.
        Boolean bool = navigationRailView.B;
        if (bool != null) {
            applyTop = bool.booleanValue();
        } else {
            applyTop = navigationRailView.getFitsSystemWindows();
        }
        Insets systemInsets = insets.getInsets(7);
        if (applyTop) {
            padding.b += systemInsets.top;
        }
        Boolean bool2 = navigationRailView.C;
        if (bool2 != null) {
            applyBottom = bool2.booleanValue();
        } else {
            applyBottom = navigationRailView.getFitsSystemWindows();
        }
        if (applyBottom) {
            padding.d += systemInsets.bottom;
        }
        // Layout direction 1 is right-to-left, where the start edge is on the right. For example,
        // with start padding 8, a left inset of 0 and a right inset of 24, RTL gives 32 and LTR
        // gives 8.
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();
        int start = padding.a + (isRtl ? rightInset : leftInset);
        // The new start value is written back so the padding object matches the padding just
        // applied.
        padding.a = start;
        view.setPaddingRelative(start, padding.b, padding.c, padding.d);
        // The same insets are returned, so views further down still receive them.
        return insets;
    }
}
