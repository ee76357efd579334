/*
 * Routes one click to an action chosen by kind and casts target to the type that action needs, so
 * each listener must be built with a matching pair; a mismatch throws ClassCastException on the
 * click. Unknown kinds are only rejected when clicked, not when the listener is made. Kind 3
 * stores the chosen format before telling the dialog's listener. Kind 6 copies the manager's
 * current tags into a fresh add dialog before showing it.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.RadioGroup;

import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog;
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog;
import com.belritro.diarybook.main.ui.dialog.SelectTimeFormatDialog;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity;
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity;
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity;
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity;
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import com.belritro.zandroid.image.edit.handfragment.RotateFragment;

import java.util.List;

import app.datastore.DataStoreCore;
import app.diary.tag.DiaryTagViewModel;
import app.diary.tag.TagManagerAddListener;
import app.tag.DiaryTag;

/**
 * Click listener shared by several screens; kind picks the action and the target's type.
 * 1 closes the text style dialog (its changes already apply while choosing), 3 saves the chosen
 * time format, 5 closes a message dialog, 6 opens the add-tag dialog of the tag manager, 9 opens
 * the safety question (forgotten PIN), 10 opens the welcome image settings, 14 applies the
 * rotation of the image editor.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((DiaryEditTextStyleDialog) target).dismiss();
                break;
            case 3: {
                SelectTimeFormatDialog dialog = (SelectTimeFormatDialog) target;
                RadioGroup group = dialog.mDataBinding.radioFormatGroup;
                // getCheckedRadioButtonId gives -1 when no option is selected, and looking that id
                // up yields null.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                // Each option keeps its pattern in its tag; nothing checked saves nothing.
                if (checked != null && checked.getTag() instanceof String) {
                    String format = (String) checked.getTag();
                    // Stored before the listener is called, so a listener that reads the setting
                    // already sees the new pattern.
                    DataStoreCore.getInstance().putString("diary_time_format", format);
                    if (dialog.getListener() != null) {
                        dialog.getListener().onTimeFormatSelected(format);
                    }
                }
                // Dismissed in every case, whether or not an option was saved.
                dialog.dismiss();
                break;
            }
            case 5:
                ((CommonTitleMessageDialog) target).dismiss();
                break;
            case 6: {
                DiaryTagManagerActivity activity = (DiaryTagManagerActivity) target;
                // A new dialog per click, so nothing carries over between openings.
                DiaryTagAddDialog dialog = new DiaryTagAddDialog();
                // The dialog suggests and checks against the tags already listed.
                List<DiaryTag> tags = ((DiaryTagViewModel) activity.getViewModel()).getTagList().getValue();
                // Cleared first so the dialog holds exactly the tags now listed.
                dialog.getTagList().clear();
                // Before the view model has a list the value is null, and the dialog opens with no
                // tags to compare against.
                if (tags != null) {
                    dialog.getTagList().addAll(tags);
                }
                dialog.setListener(new TagManagerAddListener(activity));
                dialog.showDialog(activity.getSupportFragmentManager());
                break;
            }
            case 9:
                ((PinLockActivity) target).openActivity(SafeQuestionActivity.class);
                break;
            case 10:
                ((SettingsActivity) target).openActivity(WelcomeImageSettingActivity.class);
                break;
            case 14:
                ((RotateFragment) target).apply();
                break;
            default:
                // Kinds 2, 4, 7, 8, 11, 12 and 13 end up here.
                throw new IllegalArgumentException("No click action for kind " + kind);
        }
    }
}
