/*
 * Gathers nineteen views of one layout into public final fields so that screen code can reach each
 * one directly: an AppBarLayout and a Toolbar, a RoundRecyclerView, a ProgressBar, text, image and
 * plain views, and frame, linear and constraint layouts. The constructor is the only place the
 * fields are written, and it stores each argument unchanged.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.belritro.diarybook.main.widget.RoundRecyclerView;

/**
 * Abstract: an instance comes from a concrete subclass, which must pass every view in the order
 * the constructor lists them.
 */
public abstract class DiaryMainBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final TextView appInstallUrl;

    public final ImageView btnQuoteImageEdit;

    public final ImageView btnQuoteShareImage;

    public final ImageView btnQuoteShareText;

    /**
     * Typed as RoundRecyclerView rather than RecyclerView, so callers get that widget's own
     * methods without a cast.
     */
    public final RoundRecyclerView diaryRecyclerView;

    public final Toolbar diaryToolbar;

    public final View diaryTopToolbarBgView;

    public final FrameLayout diaryTopToolbarLayout;

    public final LinearLayout emptyTipLayout;

    public final ProgressBar loadingProgressBar;

    public final TextView quoteAuthorText;

    public final ImageView quoteBgImage;

    public final View quoteBgMask;

    public final TextView quoteContentText;

    public final View statusBarHeightView;

    public final FrameLayout topQuoteImageLayout;

    public final ConstraintLayout topQuoteLayout;

    public final View topToolbarPlaceholderLayout;

    /**
     * Parameters follow the field order; the three quote buttons are all ImageViews, and
     * diaryTopToolbarBgView, quoteBgMask, statusBarHeightView and topToolbarPlaceholderLayout are
     * all plain Views, so a mis-ordered call still compiles but binds the wrong view to a name.
     */
    public DiaryMainBinding(Object obj, View view, AppBarLayout appBarLayout, TextView appInstallUrl, ImageView btnQuoteImageEdit, ImageView btnQuoteShareImage, ImageView btnQuoteShareText, RoundRecyclerView diaryRecyclerView, Toolbar diaryToolbar, View diaryTopToolbarBgView, FrameLayout diaryTopToolbarLayout, LinearLayout emptyTipLayout, ProgressBar loadingProgressBar, TextView quoteAuthorText, ImageView quoteBgImage, View quoteBgMask, TextView quoteContentText, View statusBarHeightView, FrameLayout topQuoteImageLayout, ConstraintLayout topQuoteLayout, View topToolbarPlaceholderLayout) {
        // The superclass constructor runs before any field below is assigned, so anything it
        // triggers sees these references as null.
        super(0, view, obj);
        this.appBarLayout = appBarLayout;
        this.appInstallUrl = appInstallUrl;
        this.btnQuoteImageEdit = btnQuoteImageEdit;
        this.btnQuoteShareImage = btnQuoteShareImage;
        this.btnQuoteShareText = btnQuoteShareText;
        this.diaryRecyclerView = diaryRecyclerView;
        this.diaryToolbar = diaryToolbar;
        this.diaryTopToolbarBgView = diaryTopToolbarBgView;
        this.diaryTopToolbarLayout = diaryTopToolbarLayout;
        this.emptyTipLayout = emptyTipLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.quoteAuthorText = quoteAuthorText;
        this.quoteBgImage = quoteBgImage;
        this.quoteBgMask = quoteBgMask;
        this.quoteContentText = quoteContentText;
        this.statusBarHeightView = statusBarHeightView;
        this.topQuoteImageLayout = topQuoteImageLayout;
        this.topQuoteLayout = topQuoteLayout;
        this.topToolbarPlaceholderLayout = topToolbarPlaceholderLayout;
    }
}
