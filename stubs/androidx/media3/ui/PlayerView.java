// Stand-in for media3's androidx.media3.ui.PlayerView (media3 is not on Maven Central).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import d3.g0_2;

/**
 * Shows a player's video with playback controls over it. A tap toggles the controls when they hide
 * on touch; the visibility listener hears every change.
 */
public class PlayerView extends FrameLayout {
    private final PlayerControlView controller;
    private g0_2 player;
    private boolean useController = true;
    private boolean controllerHideOnTouch = true;
    private boolean controllerAutoShow = true;
    private ControllerVisibilityListener visibilityListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No video surface or shutter is added, unlike media3's PlayerView; this view holds only
        // the controls.
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(g0_2 player) {
        this.player = player;
        controller.A0 = player;
        if (controllerAutoShow && useController) {
            showController();
        }
    }

    public g0_2 getPlayer() {
        return player;
    }

    public PlayerControlView getController() {
        return controller;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public boolean getUseController() {
        return useController;
    }

    public void setControllerHideOnTouch(boolean hideOnTouch) {
        controllerHideOnTouch = hideOnTouch;
    }

    public void setControllerAutoShow(boolean autoShow) {
        controllerAutoShow = autoShow;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        visibilityListener = listener;
    }

    public boolean isControllerFullyVisible() {
        return controller.getVisibility() == VISIBLE;
    }

    public void showController() {
        setControllerVisibility(VISIBLE);
    }

    public void hideController() {
        setControllerVisibility(GONE);
    }

    private void setControllerVisibility(int visibility) {
        if (controller.getVisibility() == visibility) {
            return;
        }
        controller.setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps toggle the controls even with no player set, where media3 ignores touches until a
        // player is attached.
        if (!useController || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return useController;
        }
        return performClick();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (useController) {
            if (isControllerFullyVisible() && controllerHideOnTouch) {
                hideController();
            } else {
                showController();
            }
        }
        return true;
    }

    /** Hears the controls being shown (VISIBLE) or hidden. */
    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }
}
