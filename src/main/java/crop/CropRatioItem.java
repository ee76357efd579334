/*
 * Immutable description of one crop ratio choice; a ratio of -1 means free cropping, and e.g. 1.5
 * means width 3 to height 2.
 */
package crop;

/** One crop ratio option: its icon, its label and the width/height ratio (-1 for free cropping). */
public final class CropRatioItem {
    public final int iconRes;
    public final String label;
    public final float ratio;

    public CropRatioItem(int iconRes, String label, float ratio) {
        this.iconRes = iconRes;
        this.label = label;
        this.ratio = ratio;
    }
}
