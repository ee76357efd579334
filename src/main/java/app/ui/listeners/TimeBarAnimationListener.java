/*
 * On each frame of the animator, sets the time bar's scrubber scale to the animated value and
 * redraws only the seek bounds.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import androidx.media3.ui.DefaultTimeBar;

public final class TimeBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final DefaultTimeBar timeBar;

  public TimeBarAnimationListener(DefaultTimeBar timeBar) {
    this.timeBar = timeBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values, or this cast throws.
    timeBar.scrubberScale = (float) animation.getAnimatedValue();
    timeBar.invalidate(timeBar.seekBounds);
  }
}
