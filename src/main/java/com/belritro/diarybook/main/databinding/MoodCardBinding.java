/*
 * Binding for the mood card: a FrameLayout, two LinearLayout content areas, and the title and more
 * text views, each stored once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MoodCardBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout moodCardLayout;
    public final LinearLayout moodContent2Layout;
    public final LinearLayout moodContentLayout;
    public final TextView moodMore;
    public final TextView moodTitle;

    /**
     * moodContent2Layout comes before moodContentLayout in the parameter list, and both are
     * LinearLayouts, so callers must keep that order.
     */
    public MoodCardBinding(Object obj, View view, FrameLayout moodCardLayout, LinearLayout moodContent2Layout, LinearLayout moodContentLayout, TextView moodMore, TextView moodTitle) {
        super(0, view, obj);
        this.moodCardLayout = moodCardLayout;
        this.moodContent2Layout = moodContent2Layout;
        this.moodContentLayout = moodContentLayout;
        this.moodMore = moodMore;
        this.moodTitle = moodTitle;
    }
}
