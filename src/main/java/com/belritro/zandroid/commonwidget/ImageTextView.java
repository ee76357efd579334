/*
 * A text view that places up to four compound drawables around its text. Each one is sized to a
 * shared width and height read from layout attributes, 30dp each when absent. Each side setter
 * loads one image from a resource id, sizes it, applies the current tint and then shows that image
 * alone. setColorFilter tints all stored images and the text in one color. The size setters only
 * store values, which apply to the next image a setter loads.
 */
package com.belritro.zandroid.commonwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import density.DensityUtils;

import attrs.CardStyleable;

public class ImageTextView extends AppCompatTextView {

    public Drawable leftImage;
    public Drawable topImage;
    public Drawable rightImage;
    public Drawable bottomImage;
    public float drawableWidth;
    public float drawableHeight;
    public PorterDuffColorFilter colorFilter;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute indexes into CardStyleable.ImageTextViewStyleable are: 0 bottom, 1 left, 2
        // right, 3 top, 4 height and 5 width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CardStyleable.ImageTextViewStyleable, defStyle, 0);
        topImage = typedArray.getDrawable(3);
        leftImage = typedArray.getDrawable(1);
        rightImage = typedArray.getDrawable(2);
        bottomImage = typedArray.getDrawable(0);
        // getDimension returns pixels. The fallback is 30dp converted to pixels by
        // DensityUtils.dp2px.
        drawableWidth = typedArray.getDimension(5, DensityUtils.dp2px(context, 30.0F));
        drawableHeight = typedArray.getDimension(4, DensityUtils.dp2px(context, 30.0F));
        typedArray.recycle();
        // setCompoundDrawables uses each drawable's existing bounds rather than its intrinsic
        // size, so every image is sized before it is attached.
        if (leftImage != null) {
            leftImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        }
        if (topImage != null) {
            topImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        }
        if (rightImage != null) {
            rightImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        }
        if (bottomImage != null) {
            bottomImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        }
        // Null fields leave their side empty.
        setCompoundDrawables(leftImage, topImage, rightImage, bottomImage);
    }

    /**
     * set left icon
     *
     * @param resource drawable resource
     */
    public void setLeftImage(int resource) {
        // The newly loaded drawable is sized and tinted here, so it matches the current size and
        // filter.
        this.leftImage = getResources().getDrawable(resource);
        this.leftImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        if (colorFilter != null) {
            leftImage.setColorFilter(colorFilter);
        }
        // The other three sides are passed as null, so after this call only the left image is
        // shown.
        setCompoundDrawables(leftImage, null, null, null);
        requestLayout();
    }

    /**
     * set top icon
     *
     * @param resource drawable resource
     */
    public void setTopImage(int resource) {
        this.topImage = getResources().getDrawable(resource);
        this.topImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        if (colorFilter != null) {
            topImage.setColorFilter(colorFilter);
        }
        setCompoundDrawables(null, topImage, null, null);
        requestLayout();
    }

    /**
     * set bottom icon
     *
     * @param resource drawable resource
     */
    public void setBottomImage(int resource) {
        this.bottomImage = getResources().getDrawable(resource);
        this.bottomImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        if (colorFilter != null) {
            bottomImage.setColorFilter(colorFilter);
        }
        setCompoundDrawables(null, null, null, bottomImage);
        requestLayout();
    }

    /**
     * set right icon
     *
     * @param resource drawable resource
     */
    public void setRightImage(int resource) {
        this.rightImage = getResources().getDrawable(resource);
        this.rightImage.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        if (colorFilter != null) {
            rightImage.setColorFilter(colorFilter);
        }
        setCompoundDrawables(null, null, rightImage, null);
        requestLayout();
    }

    /**
     * set icon width
     */
    public void setDrawableSizeW(float w) {
        // Only the stored value changes. Images already attached keep their bounds until a setter
        // loads a new one.
        this.drawableWidth = w;
    }

    /**
     * set icon height
     */
    public void setDrawableSizeH(float h) {
        this.drawableHeight = h;
    }

    /** set color filter */
    public void setColorFilter(int color) {
        // SRC_ATOP keeps each image's alpha shape and paints the color over it, so an icon renders
        // as a solid silhouette in that color.
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // Every stored image is tinted, whether or not it is shown. The filter is kept in a field,
        // so images loaded later get the same tint.
        if (leftImage != null) leftImage.setColorFilter(colorFilter);
        if (topImage != null) topImage.setColorFilter(colorFilter);
        if (rightImage != null) rightImage.setColorFilter(colorFilter);
        if (bottomImage != null) bottomImage.setColorFilter(colorFilter);

        // The text takes the same color as the icons.
        setTextColor(color);
    }
}
