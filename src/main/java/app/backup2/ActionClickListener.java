/*
 * One click listener serves three unrelated screens: actionType picks the branch, and first and
 * second are cast to the pair of objects that branch expects. Code 0 dismisses a dialog, logs a
 * backup click and passes a new BackupDiaryCoroutine for the backup activity to vc.d_2.C. Code 1
 * opens the image selector for the welcome image. Any other code forwards a media item to its
 * layout's listener. Nothing is stored between clicks.
 */
package app.backup2;

import android.view.View;

import com.belritro.diarybook.main.ui.backupAndRestore.BackupDiaryCoroutine;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity;
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import imagepick.ImageResultCallback;
import kotlin.jvm.internal.Intrinsics;
import app.tag.DiaryMedia;
import mediaevent.MediaClickListener;
import picture.PictureUtils;
import app.stats.EventTracker;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 falls into the media branch, so a wrong code makes the casts
     * there throw ClassCastException.
     */
    public final int actionType;
    /**
     * Its meaning depends on actionType: the dialog for 0, the WelcomeImageSettingActivity for 1
     * and the MediaItemLayout otherwise; second holds the matching partner object.
     */
    public final Object first;
    public final Object second;

    public ActionClickListener(int actionType, Object first, Object second) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        Object second = this.second;
        Object first = this.first;
        switch (actionType) {
            case 0:
                CommonTitleMessageDialog dialog = (CommonTitleMessageDialog) first;
                GoogleDriverBackupActivity backupActivity = (GoogleDriverBackupActivity) second;
                int reminderIntervalDefault = GoogleDriverBackupActivity.REMINDER_INTERVAL_DEFAULT;
                // checkNotNullParameter throws if either object is null, before any side effect
                // such as the dismiss runs.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(backupActivity, "this$0");
                dialog.dismiss();
                EventTracker.getInstance().logSimpleEvent("backup_drive_click");
                vc.d_2.C(sn.d0_2.b(), null, 0, new BackupDiaryCoroutine(backupActivity, null), 3);
                return;
            case 1:
                WelcomeImageSettingActivity settingActivity = (WelcomeImageSettingActivity) first;
                WelcomeImageSettingActivity.ImageAdapter adapter = (WelcomeImageSettingActivity.ImageAdapter) second;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                boolean isDay = adapter.isDay;
                int initialValue = WelcomeImageSettingActivity.INITIAL_VALUE;
                // The adapter's isDay flag is read at click time and carried inside the callback
                // together with the activity.
                PictureUtils.launchSelectorDefault(settingActivity, new ImageResultCallback(settingActivity, isDay));
                return;
            default:
                MediaItemLayout layout = (MediaItemLayout) first;
                DiaryMedia media = (DiaryMedia) second;
                int defaultValue = MediaItemLayout.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Intrinsics.checkNotNullParameter(media, "$media");
                MediaClickListener mediaClickListener = layout.getListener();
                // When the layout has no listener, the click is ignored.
                if (mediaClickListener != null) {
                    mediaClickListener.onMediaClick(media);
                    return;
                }
                return;
        }
    }
}
