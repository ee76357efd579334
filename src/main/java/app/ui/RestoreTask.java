/*
 * Tints one menu item's icon from the activity's eye and theme flags as they are when the task
 * runs, not when it was posted.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity;

/**
 * Posted to re-apply a toolbar item's look once the toolbar has its menu. Kind 11: the edit
 * screen's eye (show/hide) item gets the same tint as when it is toggled: ab while the eye is open,
 * otherwise x3 on the alternate theme and dr on the normal one.
 */
public final class RestoreTask implements Runnable {

    public final int kind;
    public final MenuItem item;
    public final DiaryEditActivity activity;

    public RestoreTask(int kind, MenuItem item, DiaryEditActivity activity) {
        this.kind = kind;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any other kind, or no item, leaves the icon untouched.
        if (kind != 11 || item == null) {
            return;
        }
        Drawable icon = item.getIcon();
        // An item without an icon has nothing to tint.
        if (icon == null) {
            return;
        }
        int colorRes = activity.isEyeOpen ? R.color.ab : (activity.isAlternateTheme ? R.color.x3 : R.color.dr);
        // SRC_ATOP keeps the icon's own shape and alpha and paints its visible pixels in the
        // chosen colour.
        icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, colorRes), PorterDuff.Mode.SRC_ATOP));
    }
}
