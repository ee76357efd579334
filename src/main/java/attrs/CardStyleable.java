/*
 * Re-exposes the generated styleable arrays under these names; read a TypedArray obtained with one
 * of them at the index listed above it, e.g. index 4 of RoundButtonStyleable gives the corner
 * radius.
 */
package attrs;

import com.belritro.diary.journal.R;

/**
 * Attribute arrays of the common widgets, for obtainStyledAttributes. The index of each attribute
 * is its place in res/values/attrs_commonwidget.xml.
 */
public final class CardStyleable {
    /** 0 bottom, 1 left, 2 right, 3 top drawable; 4 drawable height; 5 drawable width. */
    public static final int[] ImageTextViewStyleable = R.styleable.CwImageTextView;
    /**
     * 0 font; 1 card color; 2 text; 3 circle; 4 corner radius; 5 stroke color; 6 stroke width;
     * 7 text color; 8 text size.
     */
    public static final int[] RoundButtonStyleable = R.styleable.CwRoundButton;
    /** 0 corner radius. */
    public static final int[] RoundImageViewStyleable = R.styleable.CwRoundImageView;

    private CardStyleable() {
    }
}
