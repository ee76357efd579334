/*
 * Reserves a gap after each item except the last in a RecyclerView laid out by a
 * LinearLayoutManager, then paints a divider into the gaps. Gaps go below items in vertical lists
 * and to their right in horizontal ones. getItemOffsets sizes the gaps. onDraw fills them with the
 * theme's list divider drawable and then a rectangle in the given color. Both methods report and
 * rethrow when the layout manager is not linear.
 */
package divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

/**
 * Draws a colored divider after the items of a RecyclerView that uses a LinearLayoutManager.
 */

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[] {android.R.attr.listDivider};

    public final Drawable divider;
    public int dividerHeight = 1;
    public final Paint paint;

    /**
     * nomargin divider
     * @param context ctx
     * @param color color
     * @param dividerHeight divider thickness in pixels
     */
    public DividerDecoration(Context context, int color, int dividerHeight) {
        // Reads the theme's listDivider drawable; the TypedArray must be recycled once it has been
        // read.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        this.dividerHeight = divider.getIntrinsicHeight();
        styledAttributes.recycle();

        // The caller's thickness decides both the reserved gap and the drawn strip.
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

	@Override
	public final void getItemOffsets(Rect outRect, View view,
			RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// no offset after the last item
		int p = parent.getChildAdapterPosition(view);
		// c is the last adapter position, so with 5 items it is 4 and that item gets no gap. With
		// no adapter c is -1, which also matches views whose adapter position is NO_POSITION.
		int c = parent.getAdapter() != null ? parent.getAdapter()
				.getItemCount() - 1 : -1;
		if (p == c) {
			outRect.set(0, 0, 0, 0);
		} else {
			LinearLayoutManager layoutManager;
			try {
				layoutManager = (LinearLayoutManager) parent
						.getLayoutManager();
			} catch (ClassCastException e) {
				ExceptionReport.reportException(e);
				throw new IllegalStateException(
						"DividerDecoration can only be used with a LinearLayoutManager.",
						e);
			}
			// The gap is dividerHeight pixels: on the bottom edge for vertical lists, on the right
			// edge for horizontal ones.
			if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL)
				outRect.set(0, 0, 0, dividerHeight);
			else
				outRect.set(0, 0, dividerHeight, 0);

		}
	}

	@Override
	public final void onDraw(Canvas c, RecyclerView parent,
			RecyclerView.State state) {
		super.onDraw(c, parent, state);

		// start stays 0, so the loops cover every attached child from index 0.
		int start = 0;
		int top, left;
		int bottom, right;
		View child;
		RecyclerView.LayoutParams params;
		LinearLayoutManager lm;
		try {
			lm = (LinearLayoutManager) parent
					.getLayoutManager();
		} catch (ClassCastException e) {
			ExceptionReport.reportException(e);
			throw new IllegalStateException(
					"DividerDecoration can only be used with a LinearLayoutManager.",
					e);
		}
		if (lm.getOrientation() == LinearLayoutManager.VERTICAL) {
			// vertical list: divider below each child
			left = parent.getPaddingLeft() + start;
			// The strip spans the width inside the padding, and top and bottom clamp it
			// vertically.
			right = parent.getWidth() - parent.getPaddingRight()
					+ start;
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();

			int childCount = parent.getChildCount() + start;
			// Loops over attached child views, not adapter items, and draws after the last child
			// as well.
			for (int i = start; i < childCount; i++) {
				child = parent.getChildAt(i);
				params = (RecyclerView.LayoutParams) child
						.getLayoutParams();
				// For example, a child bottom of 200, a margin of 8, a height of 2 and a limit of
				// 1000 give a strip from 208 to 210.
				final int dtop = Math.max(top,
						child.getBottom() + params.bottomMargin);
				final int dbottom = Math
						.min(bottom, dtop + dividerHeight);
				// The theme drawable is drawn first and the colored rectangle over the same
				// bounds, so an opaque color hides the drawable.
				if (divider != null) {
					divider.setBounds(left, dtop, right, dbottom);
					divider.draw(c);
				}
				if (paint != null) {
					c.drawRect(left, dtop, right, dbottom, paint);
				}
			}
		} else {
			// horizontal list: divider right of each child
			top = parent.getPaddingTop() + start;
			bottom = parent.getHeight() - parent.getPaddingBottom()
					+ start;
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();

			final int childCount = parent.getChildCount() + start;
			for (int i = start; i < childCount; i++) {
				child = parent.getChildAt(i);
				params = (RecyclerView.LayoutParams) child
						.getLayoutParams();
				// This mirrors the vertical case along x, starting at the child's right edge plus
				// its margin and staying within the horizontal padding.
				final int dleft = Math.max(left,
						child.getRight() + params.rightMargin);
				final int dright = Math
						.min(right, dleft + dividerHeight);
				if (divider != null) {
					divider.setBounds(dleft, top, dright, bottom);
					divider.draw(c);
				}
				if (paint != null) {
					c.drawRect(dleft, top, dright, bottom, paint);
				}
			}
		}
	}
}
