package navigation;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

import ec.s_2;

import java.util.WeakHashMap;

import t1.g0_2;
import t1.q0_2;
import t1.u0_2;

/**
 * Pads a navigation rail for window insets, top and bottom by flag, start always.
 */
public final class NavigationRailInsetsListener implements s_2.b_2 {
    public final NavigationRailView navigationRail;

    public NavigationRailInsetsListener(NavigationRailView navigationRailView) {
        this.navigationRail = navigationRailView;
    }

    @Override // ec.s_2.b_2
    public final u0_2 a(View view, u0_2 insets, s_2.c_2 padding) {
        boolean applyTop;
        boolean applyBottom;
        NavigationRailView navigationRailView = this.navigationRail;
        // An explicit top setting wins; when null, the view's fitsSystemWindows decides.
        Boolean bool = navigationRailView.B;
        if (bool != null) {
            applyTop = bool.booleanValue();
        } else {
            WeakHashMap<View, q0_2> weakHashMap = g0_2.a;
            applyTop = navigationRailView.getFitsSystemWindows();
        }
        u0_2.k_2 insetsImpl = insets.a;
        if (applyTop) {
            // Type mask 7 combines several inset types.
            padding.b += insetsImpl.f(7).b;
        }
        Boolean bool2 = navigationRailView.C;
        if (bool2 != null) {
            applyBottom = bool2.booleanValue();
        } else {
            WeakHashMap<View, q0_2> weakHashMap2 = g0_2.a;
            applyBottom = navigationRailView.getFitsSystemWindows();
        }
        if (applyBottom) {
            padding.d += insetsImpl.f(7).d;
        }
        WeakHashMap<View, q0_2> weakHashMap3 = g0_2.a;
        // Layout direction 1 is RTL, so the start edge takes the right inset.
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = insets.b();
        int rightInset = insets.c();
        int start = padding.a + (isRtl ? rightInset : leftInset);
        padding.a = start;
        // Padding is relative, so start and end follow the layout direction.
        view.setPaddingRelative(start, padding.b, padding.c, padding.d);
        return insets;
    }
}
