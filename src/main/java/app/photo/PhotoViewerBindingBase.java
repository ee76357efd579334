/*
 * Base binding that exposes the photo viewer's six views as final fields, each set once in the
 * constructor.
 */
package app.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PhotoViewerBindingBase extends ViewDataBinding {
    public final ImageView photoBackBtn;
    public final TextView photoTitleView;
    public final ImageView shareBtn;
    public final FrameLayout topLayout;
    public final ImageView downloadBtn;
    public final ViewPager2 viewPager;

    /**
     * The parameter order differs from the field order; PhotoViewerBinding passes views[4], [3],
     * [6], [5], [2], [1] in that sequence to match it.
     */
    public PhotoViewerBindingBase(Object bindingComponent, View view, ImageView downloadBtn, ImageView photoBackBtn, TextView photoTitleView, ImageView shareBtn, FrameLayout topLayout, ViewPager2 viewPager) {
        // The 0 tells ViewDataBinding that no local fields are observed.
        super(0, view, bindingComponent);
        this.downloadBtn = downloadBtn;
        this.photoBackBtn = photoBackBtn;
        this.photoTitleView = photoTitleView;
        this.shareBtn = shareBtn;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }
}
