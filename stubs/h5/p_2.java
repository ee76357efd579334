// Stands in for androidx.media3.ui.PlayerControlViewLayoutManager as R8 renamed it in the app (h5.p_2); media3 is not on Maven Central.
package h5;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lays out a player control view: a is the control view, e its background, f the basic controls,
 * g the overflow controls, h the overflow panel, i the time display, j the time bar, k the
 * overflow show button; q and r hide and show the overflow panel; y the shown buttons; z the
 * visibility state (0 all shown, 1 only the progress bar, 2 none, 3 animating); A minimal mode.
 */
public class p_2 {
    /** State in which no part of the controls is visible. */
    public static final int UX_STATE_NONE_VISIBLE = 2;

    /** Ids of the views hidden while the controls are in minimal mode. */
    private static final Set<Integer> minimalModeHiddenIds = new HashSet<>();

    public final View a;
    public View e;
    public ViewGroup f;
    public ViewGroup g;
    public View h;
    public View i;
    public View j;
    public View k;
    public final ValueAnimator q = ValueAnimator.ofFloat(1.0f, 0.0f);
    public final ValueAnimator r = ValueAnimator.ofFloat(0.0f, 1.0f);
    public final ArrayList<View> y = new ArrayList<>();
    public int z;
    public boolean A;

    public p_2(View controlView) {
        this.a = controlView;
    }

    /** Marks the views with this id as hidden in minimal mode. */
    public static void hideInMinimalMode(int viewId) {
        minimalModeHiddenIds.add(viewId);
    }

    /** Whether the view is hidden while in minimal mode. */
    public static boolean j(View view) {
        // The id set starts empty, so nothing counts as hidden until hideInMinimalMode registers
        // an id; media3 checks a fixed list of its own control ids instead.
        return view != null && view.getId() != View.NO_ID && minimalModeHiddenIds.contains(view.getId());
    }

    /** The view's width plus its horizontal margins; 0 for no view. */
    public static int d(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /**
     * Moves to a new visibility state: entering state 2 hides the control view (gone), leaving it
     * shows the view again.
     */
    public void i(int state) {
        int previous = z;
        z = state;
        // Unlike media3's layout manager, no listener is told when the state changes; only the
        // control view's visibility is updated.
        if (state == UX_STATE_NONE_VISIBLE) {
            a.setVisibility(View.GONE);
        } else if (previous == UX_STATE_NONE_VISIBLE) {
            a.setVisibility(View.VISIBLE);
        }
    }
}
