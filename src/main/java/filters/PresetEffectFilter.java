/*
 * Each colour row is one grey weighting scaled by 1.2, 1.0 and 0.8, so white becomes 306 before
 * clamp, 255 and 204.
 */
package filters;

/** The preset "old photo" look: a sepia tone. */
public class PresetEffectFilter extends ColorMatrixFilter {
    public PresetEffectFilter() {
        super(new float[]{
                0.3588f, 0.7044f, 0.1368f, 0f,
                0.2990f, 0.5870f, 0.1140f, 0f,
                0.2392f, 0.4696f, 0.0912f, 0f,
                0f, 0f, 0f, 1f
        });
    }
}
