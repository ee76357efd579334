/*
 * Holds the geometry of one sticker placed on a canvas: its bitmap, target rectangle, the matrix
 * that maps bitmap pixels there, a padded frame and four corner handle rectangles. init must run
 * before the geometry fields are used; it builds the matrix from the bitmap size and rotation,
 * pads the frame and places the handles, then rotates copies of the handles about the sticker
 * center. The four handle icons and iconRadius are static and shared by all instances, with the
 * icons loaded by the first constructor that finds them null.
 */
package app.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import density.DensityUtils;

import util.AppSettings;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

public final class StickerFrame {
    /**
     * Decoded once and reused; later constructors skip decoding while these are non-null.
     */
    public static Bitmap firstIcon;
    public static Bitmap secondIcon;
    public static Bitmap thirdIcon;
    public static Bitmap fourthIcon;
    /**
     * Half the side of each handle rectangle; every constructor overwrites it with 12 dp in
     * pixels, so the initial 30 holds only until the first instance is built.
     */
    public static int iconRadius = 30;
    public int type;
    public String name;
    /**
     * Not set by init; flipHorizontal reads and replaces it, so it must be assigned first.
     */
    public Bitmap bitmap;
    public RectF rect;
    public Rect firstIconSrc;
    public Rect secondIconSrc;
    public Rect thirdIconSrc;
    public Rect fourthIconSrc;
    public RectF topLeftRect;
    public RectF bottomRightRect;
    public RectF topRightRect;
    public RectF bottomLeftRect;
    public RectF frameRect;
    public Matrix matrix;
    public float initWidth;
    public RectF rotatedBottomRight;
    public RectF rotatedTopLeft;
    public RectF rotatedTopRight;
    public RectF rotatedBottomLeft;
    /**
     * Degrees, applied about the rect center by init; 0 leaves the matrix and the handle copies
     * unrotated.
     */
    public float rotation = 0.0f;
    public int state;
    public boolean initialized;
    public final Paint paint;

    public StickerFrame(Context context) {
        iconRadius = DensityUtils.dpToPx(12.0f);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0f);
        if (firstIcon == null) {
            firstIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.t0);
        }
        if (secondIcon == null) {
            secondIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.t2);
        }
        if (thirdIcon == null) {
            thirdIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.t1);
        }
        if (fourthIcon == null) {
            fourthIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.t3);
        }
        this.state = 0;
        this.initialized = false;
    }

    // Walks up the view hierarchy to the nearest enclosing ScrollView.
    public static ScrollView findScrollView(View view) {
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                return findScrollView((View) parent);
            }
        }
        return null;
    }

    /**
     * Places the sticker at (i, i2) with width i3 and height i4. Matrix example: a 200x100 bitmap
     * with init(b, 10, 20, 100, 50) gives rect (10,20,110,70); bitmap corner (200,100) translates
     * to (210,120), then scales by 0.5 about (10,20) to (110,70), the rect's far corner.
     */
    public final void init(Bitmap bitmap, int i, int i2, int i3, int i4) {
        this.rect = new RectF(i, i2, i + i3, i2 + i4);
        Matrix matrix = new Matrix();
        this.matrix = matrix;
        RectF rectF = this.rect;
        matrix.postTranslate(rectF.left, rectF.top);
        this.matrix.postScale((float) i3 / bitmap.getWidth(), (float) i4 / bitmap.getHeight(), this.rect.left, this.rect.top);
        this.matrix.postRotate(this.rotation, this.rect.centerX(), this.rect.centerY());
        this.initWidth = this.rect.width();
        this.initialized = true;
        this.frameRect = new RectF(this.rect);
        RectF rectF2 = this.frameRect;
        // The frame extends 25px beyond the rect on every side, e.g. (10,20,110,70) becomes
        // (-15,-5,135,95).
        rectF2.left -= 25.0f;
        rectF2.right += 25.0f;
        rectF2.top -= 25.0f;
        rectF2.bottom += 25.0f;
        this.firstIconSrc = new Rect(0, 0, firstIcon.getWidth(), firstIcon.getHeight());
        this.secondIconSrc = new Rect(0, 0, secondIcon.getWidth(), secondIcon.getHeight());
        this.thirdIconSrc = new Rect(0, 0, thirdIcon.getWidth(), thirdIcon.getHeight());
        this.fourthIconSrc = new Rect(0, 0, fourthIcon.getWidth(), fourthIcon.getHeight());
        // Each handle is a square of side 2*iconRadius centered on a frame corner.
        this.topLeftRect = new RectF(this.frameRect.left - iconRadius, this.frameRect.top - iconRadius, this.frameRect.left + iconRadius, this.frameRect.top + iconRadius);
        this.bottomRightRect = new RectF(this.frameRect.right - iconRadius, this.frameRect.bottom - iconRadius, this.frameRect.right + iconRadius, this.frameRect.bottom + iconRadius);
        this.topRightRect = new RectF(this.frameRect.right - iconRadius, this.frameRect.top - iconRadius, this.frameRect.right + iconRadius, this.frameRect.top + iconRadius);
        this.bottomLeftRect = new RectF(this.frameRect.left - iconRadius, this.frameRect.bottom - iconRadius, this.frameRect.left + iconRadius, this.frameRect.bottom + iconRadius);
        // Copies keep the unrotated handles intact, and only the copies are rotated for the
        // current angle.
        this.rotatedBottomRight = new RectF(this.bottomRightRect);
        this.rotatedTopLeft = new RectF(this.topLeftRect);
        this.rotatedTopRight = new RectF(this.topRightRect);
        this.rotatedBottomLeft = new RectF(this.bottomLeftRect);
        AppSettings.rotateRect(this.rotatedBottomRight, this.rect.centerX(), this.rect.centerY(), this.rotation);
        AppSettings.rotateRect(this.rotatedTopLeft, this.rect.centerX(), this.rect.centerY(), this.rotation);
        AppSettings.rotateRect(this.rotatedTopRight, this.rect.centerX(), this.rect.centerY(), this.rotation);
        AppSettings.rotateRect(this.rotatedBottomLeft, this.rect.centerX(), this.rect.centerY(), this.rotation);
    }

    public final void flipHorizontal() {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f);
        try {
            // On OutOfMemoryError the assignment never happens, so the unflipped bitmap stays.
            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError e) {
            ExceptionReport.reportException(e);
            System.gc();
        }
    }

}
