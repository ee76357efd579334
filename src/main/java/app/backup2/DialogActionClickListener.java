/*
 * Routes clicks from four screens by actionType, casting first and second to the objects that
 * branch expects. Code 0 starts a Drive restore only after a chain of guards passes: a Drive
 * service must exist, no backup or restore may be running, and the activity's BackupHelper is
 * handed to the bound service first. Code 1 deletes a custom diary background from the stored list
 * and from disk. Code 2 opens the PIN settings screen, and any other code forwards a voice media
 * item to its layout's listener.
 */
package app.backup2;

import android.view.View;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.service.BackupService;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.backupAndRestore.RestoreDiaryCoroutine;
import com.belritro.diarybook.main.ui.dialog.DiaryBgDialog;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity;
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout;
import com.belritro.zandroid.basemodule.BaseActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.backup.BackupHelper;
import app.datastore.DataStoreCore;
import app.font.DiaryBgRepository;
import diary.model.DiaryBgModel;
import json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import login.GoogleLoginManager;
import app.tag.DiaryMedia;
import mediaevent.MediaClickListener;
import app.stats.EventTracker;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * The values 0, 1 and 2 select their own branches; every other value takes the voice-media
     * branch.
     */
    public final int actionType;
    public final Object first;
    public final Object second;

    public DialogActionClickListener(int actionType, Object first, Object second) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                CommonTitleMessageDialog dialog = (CommonTitleMessageDialog) this.first;
                GoogleDriverBackupActivity backupActivity = (GoogleDriverBackupActivity) this.second;
                int reminderIntervalDefault = GoogleDriverBackupActivity.REMINDER_INTERVAL_DEFAULT;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(backupActivity, "this$0");
                dialog.dismiss();
                // With no Drive service the click never restores: a signed-out user gets the
                // confirm dialog, and a signed-in user gets nothing beyond the dismissed dialog.
                if (backupActivity.driveService == null) {
                    GoogleLoginManager googleLoginManager = backupActivity.mGoogleLoginManager;
                    if (googleLoginManager == null) {
                        // If mGoogleLoginManager is still unset, this call throws, so the sign-in
                        // check below never sees null.
                        Intrinsics.throwUninitializedPropertyAccessException("mGoogleLoginManager");
                        throw null;
                    }
                    if (!googleLoginManager.isSignedIn()) {
                        backupActivity.showConfirmDialog();
                    }
                    return;
                }
                BackupService.BackupBinder backupBinder = backupActivity.backupServiceBinder;
                // A running backup is checked before a running restore, so if both were reported,
                // the first string resource is the one passed to ToastUtils.b.
                if (backupBinder != null && backupBinder.isBackingUp()) {
                    ToastUtils.b(R.string.ak);
                    return;
                }
                BackupService.BackupBinder backupBinder2 = backupActivity.backupServiceBinder;
                if (backupBinder2 != null && backupBinder2.isRestoring()) {
                    ToastUtils.b(R.string.p9);
                    return;
                }
                BackupService.BackupBinder backupBinder3 = backupActivity.backupServiceBinder;
                // When no binder is bound, this hand-off is skipped but the restore coroutine
                // below still starts; when one is bound, a null backupManager makes checkNotNull
                // throw before any restore begins.
                if (backupBinder3 != null) {
                    BackupHelper backupHelper = backupActivity.backupManager;
                    Intrinsics.checkNotNull(backupHelper);
                    backupBinder3.serviceRef.get().backupManager = backupHelper;
                }
                vc.d_2.C(sn.d0_2.b(), null, 0, new RestoreDiaryCoroutine(backupActivity, null), 3);
                EventTracker.getInstance().logSimpleEvent("restore_drive_click");
                return;
            case 1:
                DiaryBgModel item = (DiaryBgModel) this.first;
                DiaryBgDialog.BgItemAdapter adapter = (DiaryBgDialog.BgItemAdapter) this.second;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                DiaryBgRepository diaryBgRepository = DiaryBgRepository.INSTANCE;
                String pictureUrl = item.getPictureUrl();
                Intrinsics.checkNotNull(pictureUrl);
                // The loop removes only the first entry whose pictureUrl equals the clicked
                // item's; areEqual would also match two nulls, but pictureUrl has already been
                // checked non-null.
                ArrayList<DiaryBgModel> customDiaryBgList = DiaryBgRepository.getCustomDiaryBgList();
                Iterator<DiaryBgModel> it = customDiaryBgList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    DiaryBgModel diaryBgModel = it.next();
                    if (Intrinsics.areEqual(pictureUrl, diaryBgModel.getPictureUrl())) {
                        // Removing inside the iteration works only because the loop breaks right
                        // after it; calling it.next() again on the changed ArrayList would throw
                        // ConcurrentModificationException.
                        customDiaryBgList.remove(diaryBgModel);
                        // only local file paths are deleted
                        String filePath = kotlin.text.StringsKt.startsWith(pictureUrl, "file://", false) ? kotlin.text.StringsKt.replace(pictureUrl, "file://", "", false) : kotlin.text.StringsKt.startsWith(pictureUrl, "/", false) ? pictureUrl : "";
                        if (filePath.length() > 0 && new File(filePath).exists()) {
                            new File(filePath).delete();
                        }
                        break;
                    }
                }
                DataStoreCore dataStore = DataStoreCore.companion.getInstance();
                // The list is saved even when no entry matched, so the stored JSON matches the
                // in-memory list before the adapter refreshes.
                String customBgJson = JsonUtils.toJson(customDiaryBgList);
                Intrinsics.checkNotNullExpressionValue(customBgJson, "toJson(...)");
                dataStore.putString("custom_diary_bg_models", customBgJson);
                adapter.update();
                return;
            case 2:
                CommonTitleMessageDialog dialog2 = (CommonTitleMessageDialog) this.first;
                BaseActivity mainActivity = (MainActivity) this.second;
                int mainValue = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                dialog2.dismiss();
                // The dialog closes before PinOpenSettingActivity is opened through the
                // BaseActivity helper.
                mainActivity.openActivity(PinOpenSettingActivity.class);
                return;
            default:
                VoiceItemLayout layout = (VoiceItemLayout) this.first;
                DiaryMedia media = (DiaryMedia) this.second;
                int defaultValue = VoiceItemLayout.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Intrinsics.checkNotNullParameter(media, "$media");
                MediaClickListener mediaClickListener = layout.getListener();
                // Without a listener, the click does nothing.
                if (mediaClickListener != null) {
                    mediaClickListener.onMediaClick(media);
                    return;
                }
                return;
        }
    }
}
