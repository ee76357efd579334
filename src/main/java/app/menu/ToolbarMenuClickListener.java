/*
 * Handles toolbar menu clicks for one screen chosen by kind, and only kind 12 does anything. For
 * that kind, target is cast to the tag-adding activity and the edit text is read and trimmed.
 * Non-blank input shows the loading dialog and asks the screen's view model to save the tag.
 */
package app.menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.belritro.diarybook.main.databinding.TagEditBinding;
import com.belritro.diarybook.main.ui.diary.tag.DiaryAddTagActivity;

import app.diary.tag.DiaryTagViewModel;
import app.widget.LoadingDialogHelper;

/**
 * Toolbar menu of a screen; kind picks the screen. Kind 12 (target DiaryAddTagActivity): the menu
 * saves the typed tag, with the loading spinner shown until the saved tag comes back (the screen's
 * saved-tag observer closes it). Blank input saves nothing.
 */
public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final Object target;
    public final int kind;

    public ToolbarMenuClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind != 12) {
            // Returning false for other kinds tells the toolbar the click was not handled.
            return false;
        }
        DiaryAddTagActivity activity = (DiaryAddTagActivity) target;
        String content = ((TagEditBinding) activity.getBinding()).editText.getText().toString().trim();
        if (content.isEmpty()) {
            // Returning true still consumes the click, so no other handler sees it.
            return true;
        }
        // The dialog is shown before saveTag is called, so it covers the whole save.
        LoadingDialogHelper.show(activity, false);
        ((DiaryTagViewModel) activity.getViewModel()).saveTag(content);
        return true;
    }
}
