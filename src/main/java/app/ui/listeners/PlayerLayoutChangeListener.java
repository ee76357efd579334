/*
 * Keeps the player's open settings popup in place when the player changes size, by recomputing the
 * popup's size and then moving it to the view's bottom-right corner.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {

  public final PlayerControlView playerView;

  public PlayerLayoutChangeListener(PlayerControlView playerView) {
    this.playerView = playerView;
  }


  @Override public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Only a change in width or height counts, so a move that keeps the size does nothing.
    if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
      if (playerView.settingsWindow.isShowing()) {
        playerView.updateSettingsWindowSize();
        // For example, with a 1080 px wide player, a 600 by 400 popup and a margin of 12, x is 468
        // and y is -412, which puts the popup above the anchor's bottom edge; -1 for width and
        // height tells PopupWindow.update to keep the current size.
        int x = playerView.getWidth() - playerView.settingsWindow.getWidth() - playerView.settingsWindowMargin;
        int y = -playerView.settingsWindow.getHeight() - playerView.settingsWindowMargin;
        playerView.settingsWindow.update(view, x, y, -1, -1);
      }
    }
  }
}
