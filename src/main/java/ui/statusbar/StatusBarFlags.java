/*
 * Sets the decor view's system UI visibility from two bar flags and a mode switch, passing the
 * numeric flag values straight through.
 */
package ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.Window;

public final class StatusBarFlags {
    public static void applyDecorFlags(Activity activity, boolean darkStatus, boolean darkNav) {
        // Both flags true gives 256, darkStatus false gives 1280 whatever darkNav is, and
        // darkStatus true with darkNav false leaves the visibility untouched.
        if (darkStatus && darkNav) {
            activity.getWindow().getDecorView().setSystemUiVisibility(256);
        } else if (!darkStatus && !darkNav) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        } else if (!darkStatus && darkNav) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }

    @TargetApi(11)
    public static void applyDarkModeFlags(Activity activity, boolean darkStatus, boolean darkNav, boolean darkMode) {
        try {
            if (darkMode) {
                Window window = activity.getWindow();
                if (darkStatus && darkNav) {
                    window.getDecorView().setSystemUiVisibility(256);
                } else if (!darkStatus && !darkNav) {
                    window.getDecorView().setSystemUiVisibility(1280);
                } else if (darkStatus && !darkNav) {
                    return;
                } else if (!darkStatus && darkNav) {
                    window.getDecorView().setSystemUiVisibility(1280);
                }
            } else {
                // With darkMode false the visibility is reset to 0 regardless of the two bar
                // arguments.
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } catch (Exception e) {
            // Any exception is swallowed, leaving the visibility as it was before.
            return;
        }
    }
}
