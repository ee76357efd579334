/*
 * Recolors a seek bar's third progress layer and its thumb with one color: SRC paints the layer in
 * the plain color, while SRC_ATOP keeps the thumb's shape.
 */
package app.ui.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.widget.SeekBar;

public final class SeekBarTintHelper {
    public static void tint(SeekBar seekBar, int i) {
        ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(2).setColorFilter(i, PorterDuff.Mode.SRC);
        seekBar.getThumb().setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
    }
}
