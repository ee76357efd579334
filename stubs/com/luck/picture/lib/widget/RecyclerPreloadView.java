// Stand-in for PictureSelector's com.luck.picture.lib.widget.RecyclerPreloadView (its obfuscated members are not in the Maven Central release).
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The media grid; d1 says whether more pages load when the end is reached. */
public class RecyclerPreloadView extends RecyclerView {
    public boolean d1;

    public RecyclerPreloadView(Context context) {
        this(context, null);
    }

    public RecyclerPreloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is only stored here; no scroll listener reads it, so reaching the end never asks
     * for more items. The library's view calls its preload listener from onScrolled when loading
     * more is enabled.
     */
    public void setEnabledLoadMore(boolean enabled) {
        d1 = enabled;
    }

    public boolean isEnabledLoadMore() {
        return d1;
    }

    /** Jumps to the position (scrollToPosition). */
    public void n0(int position) {
        scrollToPosition(position);
    }
}
