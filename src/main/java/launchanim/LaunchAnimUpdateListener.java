/*
 * Drives the launch screen's sun and moon from one animator's update callback. On every frame it
 * reads both image views from the LaunchAnimView and sets their vertical translation from the
 * current fraction.
 */
package launchanim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.belritro.diary.launch.LaunchAnimView;

/**
 * Moves the launch animation's sun and moon as the animator runs from 0 to 1: the sun rises by
 * offset while the moon sinks by moveOffset, each in proportion to the animated value.
 */
public final class LaunchAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LaunchAnimView view;
    private final float offset;
    private final float moveOffset;

    public LaunchAnimUpdateListener(LaunchAnimView view, float offset, float moveOffset) {
        this.view = view;
        this.offset = offset;
        this.moveOffset = moveOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values, such as one built with ofFloat;
        // an int animator would throw ClassCastException here.
        float progress = (Float) animation.getAnimatedValue();
        ImageView sun = view.mSunImage;
        ImageView moon = view.mMoonImage;
        // Translation is set, not added, so frames never pile up. With offset 200 and progress
        // 0.5, the sun sits 100 px above its laid-out place, and a moveOffset of 80 puts the moon
        // 40 px below its own.
        sun.setTranslationY(-offset * progress);
        moon.setTranslationY(moveOffset * progress);
    }
}
