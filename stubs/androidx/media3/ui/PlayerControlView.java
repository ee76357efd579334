// Stand-in for media3's androidx.media3.ui.PlayerControlView (media3 is not on Maven Central).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import d3.g0_2;

/**
 * Playback controls: a bottom bar with a fullscreen (orientation) button, and a settings popup (D,
 * also settingsWindow) listing speed and track options. The player is A0.
 */
public class PlayerControlView extends FrameLayout {
    /** The selectable playback speeds. */
    public static final float[] Q0 = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    /** The player being controlled, or null. */
    public g0_2 A0;
    /** The settings popup. */
    public final PopupWindow D;
    public final PopupWindow settingsWindow;
    /**
     * Stays 0 unless set, where media3 reads the margin from a dimension resource.
     */
    public int settingsWindowMargin;
    /** The settings menu's texts. */
    public final SettingsAdapter f = new SettingsAdapter();
    /** The popup used for the option lists. */
    public final PopupWindow dialog;
    /** Where option lists are anchored. */
    public View anchorView;
    public List<String> firstOptions = new ArrayList<>();
    public List<String> secondOptions = new ArrayList<>();
    /** The bar along the bottom. */
    public final LinearLayout bottomBar;
    public final ImageView fullscreenButton;

    private float playbackSpeed = 1f;
    private boolean fullscreen;
    private OnFullScreenModeChangedListener fullScreenListener;
    private List<String> shownOptions = new ArrayList<>();

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        // The bar and button are built in code, not inflated from a layout as in media3; their ids
        // come from the app's resources by name, or a generated id when the name is missing.
        int barId = getResources().getIdentifier("controller_bottom_bar", "id", context.getPackageName());
        bottomBar.setId(barId != 0 ? barId : View.generateViewId());
        fullscreenButton = new ImageView(context);
        int buttonId = getResources().getIdentifier("orientation_button", "id", context.getPackageName());
        fullscreenButton.setId(buttonId != 0 ? buttonId : View.generateViewId());
        fullscreenButton.setOnClickListener(v -> onFullscreenButtonClicked(this));
        bottomBar.addView(fullscreenButton);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.BOTTOM;
        addView(bottomBar, params);
        // The content is an empty RecyclerView with no adapter or layout manager, where media3
        // sets its settings adapter on it.
        settingsWindow = new PopupWindow(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        D = settingsWindow;
        dialog = settingsWindow;
    }

    /** Toggles fullscreen and tells the listener. */
    public static void onFullscreenButtonClicked(PlayerControlView view) {
        // Only flips the flag and calls the listener; media3 also swaps the button's icon.
        view.fullscreen = !view.fullscreen;
        if (view.fullScreenListener != null) {
            view.fullScreenListener.onFullScreenModeChanged(view.fullscreen);
        }
    }

    /** Sets the playback speed chosen in the menu (setPlaybackSpeed). */
    public static void b(PlayerControlView view, float speed) {
        // The speed never reaches the player A0, unlike media3, which sets the player's playback
        // parameters; the menu text is the float plus x, so 1.25f shows 1.25x and 1f shows 1.0x.
        view.playbackSpeed = speed;
        view.f.b[0] = speed + "x";
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setOnFullScreenModeChangedListener(OnFullScreenModeChangedListener listener) {
        fullScreenListener = listener;
    }

    /** Refreshes the controls (updateAll). */
    public void o() {
        // Only redraws, where media3's updateAll refreshes every button, the progress and the
        // track lists.
        invalidate();
    }

    /** Fits the settings popup to the menu's content. */
    public void updateSettingsWindowSize() {
        View content = settingsWindow.getContentView();
        content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        settingsWindow.setWidth(Math.min(content.getMeasuredWidth(), getWidth() - settingsWindowMargin * 2));
        settingsWindow.setHeight(Math.min(content.getMeasuredHeight(), getHeight() - settingsWindowMargin * 2));
    }

    /** Shows an option list in the popup next to the anchor. */
    public void showOptions(List<String> options, View anchor) {
        shownOptions = new ArrayList<>(options);
        updateSettingsWindowSize();
        dialog.showAsDropDown(anchor, 0, -dialog.getHeight() - settingsWindowMargin);
    }

    public List<String> getShownOptions() {
        return shownOptions;
    }

    /** Hears fullscreen changes. */
    public interface OnFullScreenModeChangedListener {
        void onFullScreenModeChanged(boolean isFullScreen);
    }

    /** The settings menu: main texts (a) and their current values (b). */
    public static final class SettingsAdapter {
        public final String[] a = {"Speed", "Audio track"};
        public final String[] b = {"1.0x", "Auto"};
    }

    /** A row of the settings menu. */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public final PlayerControlView playerView;

        public SettingViewHolder(PlayerControlView playerView, View itemView) {
            super(itemView);
            this.playerView = playerView;
        }
    }

    /** The speed list: its speeds (b) and the selected index (c). */
    public static class d_2 {
        public final PlayerControlView this$0;
        public final float[] b;
        public int c;

        public d_2(PlayerControlView owner, float[] speeds, int selected) {
            this$0 = owner;
            b = speeds;
            c = selected;
        }
    }

    /** A track option: its group (a), its track index in the group (b) and its label (c). */
    public static class j {
        public final d3.o0_2.a_2 a;
        public final int b;
        public final String c;

        public j(d3.o0_2.a_2 group, int trackIndex, String label) {
            a = group;
            b = trackIndex;
            c = label;
        }
    }

    /** A track list; f shows the chosen track's label. */
    public static class k_2 {
        public final PlayerControlView this$0;
        public String selectedLabel;

        public k_2(PlayerControlView owner) {
            this$0 = owner;
        }

        public void f(String label) {
            selectedLabel = label;
        }
    }

    /** The audio-track "auto" row. */
    public static class a_2 {
        public final PlayerControlView this$0$;

        public a_2(PlayerControlView owner) {
            this$0$ = owner;
        }
    }

    /** The text-track "none" row. */
    public static class i_2 {
        public final PlayerControlView this$0$;

        public i_2(PlayerControlView owner) {
            this$0$ = owner;
        }
    }
}
