/*
 * Exposes the BbBottomBar styleable array; the indexes in the field comment are positions in the
 * TypedArray it returns.
 */
package styleable;

import com.belritro.diary.journal.R;

/** Attribute array of the bottom bar tab, for obtainStyledAttributes (res/values/attrs_bottombar_shadowcard.xml). */
public final class BottomBarStyleable {
    /**
     * 0 text size; 1 text colors; 2 title; 3 icon; 4 font; 5 selected color; 6 normal color;
     * 7 icon padding; 8 icon size.
     */
    public static final int[] attrs = R.styleable.BbBottomBar;

    private BottomBarStyleable() {
    }
}
