/*
 * A PlayerView subclass that turns on its controller with hide-on-touch and auto-show. It gives
 * the orientation_button in that controller an icon for the current orientation and a click
 * handler. The handler walks the context chain to the hosting Activity and requests the opposite
 * orientation. On every layout pass the class moves controller_bottom_bar so its top sits 56 dp
 * plus 80 dp (portrait) or 40 dp (landscape) above this view's bottom.
 */
package com.belritro.module.imagewatch.videoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.belritro.diary.journal.R;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;

import density.DensityUtils;

public class MyPlayerView extends PlayerView {


    /**
     * Written at construction and by ExoVideoView.updateForOrientation. isPortrait reads the live
     * configuration instead, so the two can differ until that update runs.
     */
    public boolean portrait;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int b = DensityUtils.dpToPx(
                getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                        80f : 40f);
        // Example in portrait with bottom = 1000: top1 = 1000 minus the pixel sizes of 80 dp and
        // 56 dp.
        int top1 = bottom - b - DensityUtils.dpToPx(56f);
        View view = findViewById(R.id.controller_bottom_bar);
        Display display = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int rotation = display.getRotation();
        // Applied after super.onLayout so it overrides the position just given. setTop leaves the
        // bar's bottom where it is, so the bar's height changes instead.
        view.setTop(top1);
    }

    public MyPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public MyPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setControllerBottomPadding(int padding) {
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public MyPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // orientation_button must be among the views the super constructor created; otherwise view
        // is null and the next line throws.
        ImageView view = findViewById(R.id.orientation_button);
        view.setImageResource(portrait ? R.drawable.ic_orientation_portrait : R.drawable.ic_orientation_landscape);
        view.setOnClickListener(v -> toggleOrientation());
        setUseController(true);
        setControllerHideOnTouch(true);
        setControllerAutoShow(true);
    }

    /**
     * The orientation button: turns the hosting activity to landscape when it is in portrait, and
     * back to portrait otherwise. Does nothing outside an activity.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void toggleOrientation() {
        Context context = getContext();
        // An Activity is itself a ContextWrapper, so the loop stops on it; a theme wrapper around
        // the activity is peeled off in one step.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        // Reads the configuration rather than the portrait field, so the toggle follows the actual
        // screen.
        boolean nowPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        ((Activity) context).setRequestedOrientation(nowPortrait
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Whether the screen is in portrait now. */
    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}
