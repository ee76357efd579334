/*
 * Holds the row, the switch, the owning screen and the switch state captured when the animation
 * began. onAnimationEnd uses them to undo the pixel height set during the animation, so later
 * layout is not stuck at the last animated frame.
 */
package reminder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity;

/**
 * Ends the reminder switch's show/hide animation of the time row: the row is left shown at its
 * natural height (switch on) or gone (switch off), and the switch, disabled while the row moved,
 * is enabled again. A cancelled animation ends the same way.
 */
public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    private final RelativeLayout row;
    private final SwitchCompat switchView;
    private final NotificationSettingActivity activity;
    private final boolean isChecked;

    public SwitchAnimatorListener(RelativeLayout row, SwitchCompat switchView,
            NotificationSettingActivity activity, boolean isChecked) {
        this.row = row;
        this.switchView = switchView;
        this.activity = activity;
        this.isChecked = isChecked;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing is touched once the screen is finishing, so the switch stays disabled there.
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup.LayoutParams params = row.getLayoutParams();
        // WRAP_CONTENT replaces the last animated pixel height, so the row sizes to its content
        // again.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        row.setLayoutParams(params);
        // Visibility follows isChecked as captured at construction, not the switch's current
        // state.
        row.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        switchView.setEnabled(true);
    }
}
