/*
 * Handles two settings switches, chosen by type: type 0 is the automatic Google Drive backup
 * switch and any other type is the diary reminder switch. The backup branch refuses to turn auto
 * backup on while no Google account is signed in; otherwise it stores the choice under
 * "diary_backup_auto_enable". The reminder branch records the choice in the screen's
 * DiaryPushModel and animates the reminder-time row open or shut. When the reminder is turned on,
 * it sends the user to at most one system screen: notification settings, the reminder channel's
 * settings or the exact-alarm page, in that priority.
 */
package app.backup2;

import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.belritro.diarybook.base.DiaryBaseActivity;
import com.belritro.diarybook.main.databinding.BackupSettingsBinding;
import com.belritro.diarybook.main.databinding.DiaryReminderSettingsBinding;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import app.datastore.DataStoreCore;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import login.GoogleLoginManager;
import app.window.NotificationManagerHelper;
import push.DiaryPushModel;
import reminder.HeightUpdateListener;
import reminder.SwitchAnimatorListener;
import density.DensityUtils;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final DiaryBaseActivity activity;

    public SettingSwitchListener(DiaryBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        DiaryBaseActivity diaryBaseActivity = this.activity;
        switch (type) {
            case 0:
                GoogleDriverBackupActivity googleDriverBackupActivity = (GoogleDriverBackupActivity) diaryBaseActivity;
                GoogleLoginManager loginManager = googleDriverBackupActivity.mGoogleLoginManager;
                if (loginManager == null) {
                    // The login manager must be set up before the switch is toggled; otherwise
                    // this throws UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleLoginManager");
                    throw null;
                } else if (!loginManager.isSignedIn() && isChecked) {
                    ((BackupSettingsBinding) googleDriverBackupActivity.getBinding()).backupAutoSwitchBtn.setChecked(false);
                    googleDriverBackupActivity.showConfirmDialog();
                } else {
                    // Reached when the user is signed in, with either value, or when turning off,
                    // so switching off is always saved.
                    DataStoreCore.companion.getInstance().putBoolean("diary_backup_auto_enable", isChecked);
                }
                return;
            default:
                NotificationSettingActivity notificationSettingActivity = (NotificationSettingActivity) diaryBaseActivity;
                int defaultValue = NotificationSettingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(notificationSettingActivity, "this$0");
                SwitchCompat switchCompat = ((DiaryReminderSettingsBinding) notificationSettingActivity.getBinding()).diaryOpenStatusSwitch;
                Intrinsics.checkNotNullExpressionValue(switchCompat, "diaryOpenStatusSwitch");
                RelativeLayout relativeLayout = ((DiaryReminderSettingsBinding) notificationSettingActivity.getBinding()).diaryPushTimeLayout;
                // The switch is what the reminder follows: the model keeps its state, stored when the screen stops.
                notificationSettingActivity.mDiaryPushModel.setEnabled(isChecked);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "diaryPushTimeLayout");
                // The animation runs only when the row's visibility does not already match the new
                // state. Turning on with the row VISIBLE (0), or off with it GONE (8), skips it;
                // for example, turning on with the row GONE animates from 0 to 1.
                if ((!isChecked || relativeLayout.getVisibility() != 0) && (isChecked || relativeLayout.getVisibility() != 8)) {
                    // The switch is disabled while the row animates; SwitchAnimatorListener
                    // receives the switch together with the row.
                    switchCompat.setEnabled(false);
                    int dpToPx = DensityUtils.dpToPx(50.0f);
                    ValueAnimator animator = isChecked ? ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}) : ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    animator.setDuration(250);
                    animator.addUpdateListener(new HeightUpdateListener(dpToPx, relativeLayout));
                    animator.addListener(new SwitchAnimatorListener(relativeLayout, switchCompat, notificationSettingActivity, isChecked));
                    animator.start();
                }
                boolean areNotificationsEnabled = new NotificationManagerHelper(notificationSettingActivity).areNotificationsEnabled();
                NotificationManagerHelper notificationManagerHelper = new NotificationManagerHelper(notificationSettingActivity);
                int sdkInt = Build.VERSION.SDK_INT;
                NotificationChannel notificationChannel = null;
                if (sdkInt >= 26) {
                    notificationChannel = NotificationManagerHelper.ChannelHelper.getChannel(notificationManagerHelper.context, "id_reminder_01");
                }
                boolean channelEnabled = true;
                // A channel counts as off only when it exists with importance 0 (IMPORTANCE_NONE).
                // Below API 26, or when no such channel is found, it counts as on.
                if (sdkInt >= 26 && notificationChannel != null && notificationChannel.getImportance() == 0) {
                    channelEnabled = false;
                }
                AlarmManager alarmManager = ContextCompat.getSystemService(notificationSettingActivity, AlarmManager.class);
                // The exact-alarm permission only exists from API 31. Below that it counts as
                // granted, and on 31 or later a missing AlarmManager counts as not granted.
                boolean canScheduleExactAlarms = sdkInt >= 31 ? alarmManager == null ? false : alarmManager.canScheduleExactAlarms() : true;
                // The checks act only when turning on, and they stop at the first problem:
                // notifications off opens the app's notification settings, otherwise a blocked
                // channel opens that channel's page, otherwise a missing exact-alarm grant opens
                // the request page. For example, on API 33 with notifications on but the channel
                // at importance 0, the channel page opens and the alarm check is skipped.
                if (!isChecked || areNotificationsEnabled) {
                    if (isChecked && !channelEnabled) {
                        DiaryPushModel diaryPushModel = notificationSettingActivity.mDiaryPushModel;
                        if (diaryPushModel != null) {
                            diaryPushModel.setEnabled(true);
                            notificationSettingActivity.openNotificationSettings(notificationSettingActivity, "id_reminder_01");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mDiaryPushModel");
                            throw null;
                        }
                    } else if (isChecked && !canScheduleExactAlarms && sdkInt >= 31) {
                        DiaryPushModel diaryPushModel2 = notificationSettingActivity.mDiaryPushModel;
                        if (diaryPushModel2 != null) {
                            diaryPushModel2.setEnabled(true);
                            try {
                                Uri uri = Uri.parse("package:" + notificationSettingActivity.getPackageName());
                                notificationSettingActivity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri));
                            } catch (Exception e) {
                                // Starting this page can fail, for example with
                                // ActivityNotFoundException; the failure is reported and the model
                                // stays enabled.
                                ExceptionReport.reportException(e);
                                e.printStackTrace();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mDiaryPushModel");
                            throw null;
                        }
                    }
                } else {
                    DiaryPushModel diaryPushModel3 = notificationSettingActivity.mDiaryPushModel;
                    if (diaryPushModel3 != null) {
                        diaryPushModel3.setEnabled(true);
                        notificationSettingActivity.openNotificationSettings(notificationSettingActivity, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mDiaryPushModel");
                        throw null;
                    }
                }
                return;
        }
    }

}
