/*
 * Sets the row's layout height on each animator frame from the animated Float value and reveals
 * the row once that height is positive; it never hides it.
 */
package reminder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Grows or shrinks a row with its animator: the row's height is the animated fraction (0 to 1)
 * of fullHeight pixels, and the row is shown while it has any height.
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final int fullHeight;
    private final RelativeLayout row;

    public HeightUpdateListener(int fullHeight, RelativeLayout row) {
        this.fullHeight = fullHeight;
        this.row = row;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = row.getLayoutParams();
        // Truncates toward zero: with fullHeight 120, a fraction of 0.5 gives 60, while 0.004
        // gives 0 and leaves the row's visibility as it was.
        params.height = (int) (fullHeight * fraction);
        row.setLayoutParams(params);
        if (params.height > 0 && row.getVisibility() != View.VISIBLE) {
            row.setVisibility(View.VISIBLE);
        }
    }
}
