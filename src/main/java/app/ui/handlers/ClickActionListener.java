/*
 * Dispatches a View click to one of seven actions chosen by actionId, casting target to the host
 * that the action needs. The hosts are the backup interval dialog, the share dialog, the remove-ad
 * dialog, the language dialog, the template list, the security question screen, and, for any other
 * id, the photo viewer. The caller must pair each id with a target of the matching type, otherwise
 * the cast throws ClassCastException. Each branch reads its host's state at click time, not at
 * construction.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;

import app.datastore.DataStoreCore;
import app.photo.PhotoViewerBindingBase;
import settings.AppSettings;
import app.util.FileUtils2;
import com.belritro.diarybook.main.databinding.RadioGroupBinding;
import com.belritro.diarybook.main.ui.dialog.BackupReminderIntervalDialog;
import com.belritro.diarybook.main.ui.dialog.DiaryShareSelectDialog;
import com.belritro.diarybook.main.ui.dialog.RemoveAdDialog;
import com.belritro.diarybook.main.ui.dialog.SelectLanguageDialog;
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity;
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateEditActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity;
import com.belritro.module.imagewatch.PhotoViewActivity;
import media.PhotoItem;

import java.io.File;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * The values 0 to 5 select the fixed cases; every other value, including any negative one,
     * falls through to the photo-share branch.
     */
    public final int actionId;
    public final Object target;

    public ClickActionListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                BackupReminderIntervalDialog dialog = (BackupReminderIntervalDialog) this.target;
                BackupReminderIntervalDialog.IntervalSelectListener intervalSelectListener = dialog.getListener();
                if (intervalSelectListener != null) {
                    // Example: a checked button ID of 107 sends an interval of 7; with nothing
                    // checked, Android reports -1, so -101 is sent. The dialog is dismissed
                    // whether or not a listener is set.
                    RadioGroup radioGroup = dialog.mRadioGroup;
                    if (radioGroup == null) {
                        // Throws when the radio group was never set; the throw null after it is
                        // never reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRadioGroup");
                        throw null;
                    }
                    // 选中按钮的ID减去100即为间隔值
                    intervalSelectListener.onIntervalSelected(radioGroup.getCheckedRadioButtonId() - 100);
                }
                dialog.dismiss();
                break;
            }

            case 1: {
                DiaryShareSelectDialog dialog = (DiaryShareSelectDialog) this.target;
                DiaryShareSelectDialog.ShareSelectListener shareSelectListener = dialog.getListener();
                if (shareSelectListener != null) {
                    // This branch only notifies the listener and leaves the dialog open.
                    shareSelectListener.onShareText();
                }
                break;
            }

            case 2: {
                RemoveAdDialog dialog = (RemoveAdDialog) this.target;
                // selectPlan(0) runs only when the dialog sits in MainActivity; in any other host
                // the click does nothing.
                if (dialog.getActivity() instanceof MainActivity) {
                    dialog.selectPlan(0);
                }
                break;
            }

            case 3: {
                SelectLanguageDialog dialog = (SelectLanguageDialog) this.target;
                RadioGroupBinding radioGroupBinding = dialog.mDataBinding;
                if (radioGroupBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
                // Any ID that matches none of the language buttons, including -1 when nothing is
                // checked, falls through to "en".
                int checkedId = radioGroupBinding.radioGroup.getCheckedRadioButtonId();
                String targetLanguage;
                if (checkedId == dialog.chineseSimplifiedId) {
                    targetLanguage = "zh-CN";
                } else if (checkedId == dialog.chineseHongKongId) {
                    targetLanguage = "zh-HK";
                } else if (checkedId == dialog.chineseTaiwanId) {
                    targetLanguage = "zh-TW";
                } else if (checkedId == dialog.portugueseId) {
                    targetLanguage = "pt";
                } else if (checkedId == dialog.spanishId) {
                    targetLanguage = "es";
                } else if (checkedId == dialog.frenchId) {
                    targetLanguage = "fr";
                } else if (checkedId == dialog.germanId) {
                    targetLanguage = "de";
                } else if (checkedId == dialog.japaneseId) {
                    targetLanguage = "ja";
                } else if (checkedId == dialog.koreanId) {
                    targetLanguage = "ko";
                } else if (checkedId == dialog.russianId) {
                    targetLanguage = "ru";
                } else if (checkedId == dialog.hindiId) {
                    targetLanguage = "hi";
                } else if (checkedId == dialog.arabicId) {
                    targetLanguage = "ar";
                } else if (checkedId == dialog.italianId) {
                    targetLanguage = "it";
                } else if (checkedId == dialog.indonesianId) {
                    targetLanguage = "in";
                } else {
                    targetLanguage = "en";
                }
                // The dialog closes before the comparison. Choosing the language that AppSettings
                // already reports therefore just closes the dialog: nothing is stored under
                // "current_language" and the listener is not called.
                dialog.dismiss();
                if (!kotlin.jvm.internal.Intrinsics.areEqual(targetLanguage, AppSettings.getCurrentLanguage())) {
                    DataStoreCore.getInstance().putString("current_language", targetLanguage);
                    SelectLanguageDialog.OnLanguageSelectedListener languageListener = dialog.listener;
                    if (languageListener != null) {
                        languageListener.onLanguageSelected(targetLanguage);
                    }
                }
                break;
            }

            case 4: {
                DiaryTemplateActivity activity = (DiaryTemplateActivity) this.target;
                Intent intent = new Intent(activity, DiaryTemplateEditActivity.class);
                // The editor is started through the activity's edit launcher, so any result it
                // returns goes to that launcher's callback.
                activity.getEditLauncher().launch(intent);
                break;
            }

            case 5: {
                SafeQuestionActivity activity = (SafeQuestionActivity) this.target;
                // The click behaves the same as the back action.
                activity.onBackPressed();
                break;
            }

            default: {
                PhotoViewActivity activity = (PhotoViewActivity) this.target;
                Intent intent = new Intent("android.intent.action.SEND");
                // The item shared is the one in mediaList at the ViewPager's current page index.
                Object item = activity.mediaList.get(
                        ((PhotoViewerBindingBase) activity.getBinding()).viewPager.getCurrentItem());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                PhotoItem mediaItem = (PhotoItem) item;
                String path = mediaItem.getDisplayPath();
                Uri uri = kotlin.text.StringsKt.startsWith(path, "content", false)
                        ? Uri.parse(path)
                        : (kotlin.text.StringsKt.startsWith(path, "file", false)
                        ? FileUtils2.getUriForFile(new File(kotlin.text.StringsKt.replace(path, "file://", "", false)))
                        : FileUtils2.getUriForFile(new File(path)));
                // Type 2 is shared as a video; every other type is shared as an image.
                intent.setType(mediaItem.type == 2 ? "video/*" : "image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The chooser is given an empty title.
                Intent chooser = Intent.createChooser(intent, "");
                activity.startActivity(chooser);
                break;
            }
        }
    }
}
