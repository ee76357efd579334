/*
 * A bottom-navigation item view that supplies its own layout and default margin resources, and
 * lets an unbounded parent stretch it to the height it hints at. Measuring defers to the base
 * class first and only changes the height afterwards.
 */
package navigation;

import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationItemView extends NavigationBarItemView {
    @Override
    public final int getItemDefaultMarginResId() {
        return com.belritro.diary.journal.R.dimen.o9;
    }

    @Override
    public final int getItemLayoutResId() {
        return com.belritro.diary.journal.R.layout.f4;
    }

    @Override // com.google.android.material.navigation.NavigationBarItemView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED, where the spec size is only a hint, so the height is
        // raised to at least that hint. For example, a measured 56 with a hint of 80 becomes 80,
        // and a measured 90 stays 90.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int max = Math.max(getMeasuredHeight(), size);
            // The width and its state bits are kept exactly as the base measure left them.
            setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(max, heightMeasureSpec, 0));
        }
    }

    protected NavigationItemView() {
        super(null);
    }
}
