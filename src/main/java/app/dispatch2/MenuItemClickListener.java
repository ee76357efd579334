/*
 * Toolbar menu listener whose screen is chosen by kind. Kind 15 starts the restore list from the
 * backup screen.
 */
package app.dispatch2;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.backupAndRestore.RestoreListActivity;

/**
 * Toolbar menu of a screen; kind picks the screen. Kind 15 (target GoogleDriverBackupActivity):
 * the menu opens the list of backups to restore from.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final Object target;
    public final int kind;

    public MenuItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false for other kinds leaves the click to the default menu handling.
        if (kind != 15) {
            return false;
        }
        GoogleDriverBackupActivity activity = (GoogleDriverBackupActivity) target;
        // The item is not checked, so every menu entry of this toolbar opens the restore list.
        activity.startActivity(new Intent(activity, RestoreListActivity.class));
        return true;
    }
}
