/*
 * Wraps one bitmap as a Drawable that draws it at the canvas origin with a paint set to dither and
 * filter. Alpha and color filter changes are applied to that paint, and both intrinsic and minimum
 * sizes report the bitmap's pixel dimensions.
 */
package bitmapdrawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws a bitmap with a dithering, bitmap-filtering paint.
 */
public final class FilteredBitmapDrawable extends Drawable {
	
	@Override
	public final int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public final int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public final int getMinimumHeight() {
		return bitmap.getHeight();
	}

	@Override
	public final int getMinimumWidth() {
		return bitmap.getWidth();
	}

	public final Bitmap bitmap;
	public final Paint paint;

	public FilteredBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;

		this.paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	@Override
	public final void draw(Canvas canvas) {
		// Skips drawing when there is no bitmap or it has been recycled, because drawing a
		// recycled bitmap throws.
		if (bitmap != null && !bitmap.isRecycled())
			canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	@Override
	public final int getOpacity() {
		// Always reported as translucent, whatever the bitmap's pixels or the current alpha.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
