// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.MediaView (the ad SDK is not rebuilt here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** Shows the main image of a native ad with the configured scale type. */
public class MediaView extends FrameLayout {
    private final ImageView imageView;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_CENTER;
    private MediaContent mediaContent;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(imageScaleType);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
        imageView.setScaleType(scaleType);
    }

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    /**
     * Only keeps the content; the SDK's MediaView draws the content's image or video, while this
     * stub never puts anything into its image view.
     */
    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** The view that shows the media image. */
    public ImageView getImageView() {
        return imageView;
    }
}
