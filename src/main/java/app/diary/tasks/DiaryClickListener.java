/*
 * Dispatches a click to one of four actions chosen by mode, with target and extra holding the two
 * objects that action needs, cast to their types at click time. Mode 0 opens a color picker for a
 * DiaryActivity, 1 returns a chosen tag from DiaryAddTagActivity, 2 asks for confirmation in
 * DiaryTagManagerActivity, and any other mode deletes a custom welcome image and saves the
 * shortened list. A caller must pair each mode with the right objects, since a mismatch only fails
 * as a ClassCastException when clicked.
 */
package app.diary.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import density.DensityUtils;

import app.backup2.DismissDialogListener;
import app.datastore.DataStoreCore;
import app.dispatch.ColorPickCallback;
import json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import onboarding.WelcomeImageModel;
import kotlin.text.StringsKt;
import stats.WelcomeImageStore;
import app.tag.DiaryTag;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.diary.tag.DiaryAddTagActivity;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity;
import com.belritro.diarybook.main.ui.dialog.ColorPickerDialogBuilder;
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import java.io.File;
import java.util.ArrayList;

public final class DiaryClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * Cast by mode: target is the activity, tag, activity or image model for modes 0, 1, 2 and the
     * default; extra is the matching callback, activity, view or adapter.
     */
    public final Object target;
    public final Object extra;

    public DiaryClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                DiaryActivity diaryActivity = (DiaryActivity) obj2;
                DiaryActivity.SelectColorCallback colorCallback = (DiaryActivity.SelectColorCallback) obj;

                DiaryActivity.SelectColorCallback selectColorCallback = colorCallback;
                Intrinsics.checkNotNullParameter((Object) diaryActivity, "this$0");
                Intrinsics.checkNotNullParameter((Object) selectColorCallback, "$selectColorCallback");
                diaryActivity.prepareColorDialog();
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(diaryActivity, 0);
                ColorPickerView colorPickerView = builder.colorPickerView;
                if (colorPickerView != null) {
                    // The preference name lets the picker keep its last selection under this key
                    // between openings.
                    colorPickerView.setPreferenceName("DiaryColorPicker");
                }
                String string = diaryActivity.getString(R.string.c_);
                // The same callback is wired to the positive button here and again, together with
                // the created dialog, to ColorPickCallback below.
                builder.setPositiveButton(string, new ColorSelectedListener(selectColorCallback));
                String string2 = diaryActivity.getString(R.string.bh);
                builder.setNegativeButton(string2, new NegativeButtonListener());
                builder.attachAlphaSlideBar = true;
                builder.attachBrightnessSlideBar = true;
                builder.bottomSpace = DensityUtils.dpToPx(DensityUtils.dpToPx(12.0f));
                builder.colorPickerView.setFlagView(new BubbleFlag(diaryActivity));
                Dialog create = builder.create();
                Intrinsics.checkNotNullExpressionValue((Object) create, "create(...)");
                // The listener can only be set after create() because it takes the built Dialog as
                // one of its arguments.
                builder.colorClickListener = new ColorPickCallback(5, selectColorCallback, create);
                create.show();
                return;

            // Returns the tag to the caller of DiaryAddTagActivity as RESULT_OK with the tag under
            // the "result" extra, then closes the activity.
            case 1:
                DiaryTag diaryTag = (DiaryTag) obj2;
                DiaryAddTagActivity diaryAddTagActivity = (DiaryAddTagActivity) obj;

                DiaryTag diaryTag2 = diaryTag;
                Intrinsics.checkNotNullParameter((Object) diaryTag2, "$tTag");
                Intrinsics.checkNotNullParameter((Object) diaryAddTagActivity, "this$0");
                Intrinsics.checkNotNullParameter((Object) diaryAddTagActivity, "this$0");
                Intent intent = new Intent();
                intent.putExtra("result", diaryTag2);
                diaryAddTagActivity.setResult(Activity.RESULT_OK, intent);
                diaryAddTagActivity.finish();
                return;

            // Builds a confirm/cancel dialog; confirm runs ExportDialogCallback with mode 1, the
            // activity, the clicked view and the dialog, while cancel only goes to
            // DismissDialogListener with mode 1.
            case 2:
                DiaryTagManagerActivity diaryTagManagerActivity = (DiaryTagManagerActivity) obj2;
                View view2 = (View) obj;

                DiaryTagManagerActivity diaryTagManagerActivity2 = diaryTagManagerActivity;
                Intrinsics.checkNotNullParameter((Object) diaryTagManagerActivity2, "this$0");
                CommonTitleMessageDialog commonTitleMessageDialog = new CommonTitleMessageDialog();
                commonTitleMessageDialog.messageText = diaryTagManagerActivity2.getString(R.string.cx);
                ExportDialogCallback sessionConfigTask = new ExportDialogCallback(1, diaryTagManagerActivity2, view2, commonTitleMessageDialog);
                commonTitleMessageDialog.confirmTextRes = R.string.c_;
                commonTitleMessageDialog.confirmListener = sessionConfigTask;
                DismissDialogListener dismissDialogListener = new DismissDialogListener(commonTitleMessageDialog, 1);
                commonTitleMessageDialog.cancelTextRes = R.string.bh;
                commonTitleMessageDialog.cancelListener = dismissDialogListener;
                commonTitleMessageDialog.showDialog(diaryTagManagerActivity2.getSupportFragmentManager());
                return;

            // Deletes the image file behind a welcome image model and, only if the delete
            // succeeds, removes that model from the stored list and refreshes the adapter.
            default:
                WelcomeImageModel model = (WelcomeImageModel) obj2;
                WelcomeImageSettingActivity.ImageAdapter imageAdapter = (WelcomeImageSettingActivity.ImageAdapter) obj;

                Intrinsics.checkNotNullParameter((Object) model, "$item");
                Intrinsics.checkNotNullParameter((Object) imageAdapter, "this$0");
                String imagePath = model.getFilePath();
                // A null or empty path does nothing.
                if (!(imagePath == null || imagePath.length() == 0)) {
                    String path = model.getFilePath();
                    Intrinsics.checkNotNull(path);
                    String filePath;
                    if (StringsKt.startsWith(path, "file://", false)) {
                        String uriPath = model.getFilePath();
                        Intrinsics.checkNotNull(uriPath);
                        filePath = StringsKt.replace(uriPath, "file://", "", false);
                    } else {
                        filePath = model.getFilePath();
                        Intrinsics.checkNotNull(filePath);
                    }
                    // A missing file or a failed delete leaves the stored list untouched, so the
                    // model stays listed.
                    if (new File(filePath).exists() && new File(filePath).delete()) {
                        String removedPath = model.getFilePath();
                        Intrinsics.checkNotNull(removedPath);
                        // Filtering compares against the model's original path, prefix included,
                        // so every stored model with that exact path is dropped.
                        Iterable<WelcomeImageModel> images = WelcomeImageStore.getImages();
                        ArrayList arrayList = new ArrayList();
                        for (Object obj3 : images) {
                            if (!Intrinsics.areEqual(((WelcomeImageModel) obj3).getFilePath(), removedPath)) {
                                arrayList.add(obj3);
                            }
                        }
                        DataStoreCore dataStore = DataStoreCore.companion.getInstance();
                        String json = JsonUtils.toJson(arrayList);
                        Intrinsics.checkNotNullExpressionValue((Object) json, "toJson(...)");
                        // The remaining list is saved back as JSON under
                        // "custom_welcome_image_models", replacing the previous value.
                        dataStore.putString("custom_welcome_image_models", json);
                        // Rebuilds the adapter with its own current isDay value.
                        imageAdapter.update(imageAdapter.isDay);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
