package viewanim;

import android.view.View;

import java.lang.ref.WeakReference;

/** Animation helper for one view; it holds the view weakly so a recycled view can be collected. */
public final class ViewAnimationHelper {
    /** The animated view; cleared once the view is collected. */
    public final WeakReference<View> animatedRef;

    private ViewAnimationHelper(View view) {
        animatedRef = new WeakReference<>(view);
    }

    public static ViewAnimationHelper of(View view) {
        return new ViewAnimationHelper(view);
    }
}
