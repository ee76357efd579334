/*
 * Exposes the SvcShadowViewCard styleable array, so a view can read its card and shadow attributes
 * from a TypedArray by the indexes listed.
 */
package styleable;

import com.belritro.diary.journal.R;

/** Attribute array of the shadow card, for obtainStyledAttributes (res/values/attrs_bottombar_shadowcard.xml). */
public final class CardStyleable {
    /**
     * 0 bottom shadow; 1 card color; 2 shadow color; 3 left shadow; 4 x offset; 5 y offset;
     * 6 blur radius (integer); 7 right shadow; 8 corner radius; 9 top shadow; 10 stroke color;
     * 11 stroke width.
     */
    public static final int[] shadowViewCard = R.styleable.SvcShadowViewCard;

    private CardStyleable() {
    }
}
