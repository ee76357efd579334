/*
 * Click listener that puts two unrelated handlers behind one class, chosen by kind and fed three
 * untyped slots. Kind 0 closes a dialog and offers the PDF at a stored path to any app that can
 * view it. Any other kind flips a welcome image's selection, copies that flag onto the matching
 * entry of the stored image list, saves the list as JSON and refreshes the row.
 */
package app.diary.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import java.io.File;
import java.util.Iterator;

import app.evlezo.AppContext;
import app.datastore.DataStoreCore;
import json.JsonUtils;
import onboarding.WelcomeImageModel;
import kotlin.jvm.internal.Intrinsics;
import stats.WelcomeImageStore;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for the PDF case, any other value for the welcome image case.
     * The three slots are cast to branch-specific types on each click, so a wrong pairing fails
     * only then, with a ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickHandler(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommonTitleMessageDialog dialog = (CommonTitleMessageDialog) this.first;
                String path = (String) this.second;
                DiaryDetailActivity activity = (DiaryDetailActivity) this.third;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addFlags(268435456);
                Uri uri = null;
                // From API 24 a content URI from FileProvider is used, since handing a file URI to
                // another app throws FileUriExposedException there; older releases use a plain
                // file URI for the same path.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(AppContext.context, "com.belritro.diary.journal.FileProvider", new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                intent.addFlags(1);
                intent.setDataAndType(uri, "application/pdf");
                // The chooser, with an empty title, lets the user pick the viewer and is started
                // from the activity in the third slot.
                activity.startActivity(Intent.createChooser(intent, ""));
                break;
            }
            default: {
                WelcomeImageModel item = (WelcomeImageModel) this.first;
                RecyclerView.Adapter<?> adapter = (WelcomeImageSettingActivity.ImageAdapter) this.second;
                BaseViewHolder holder = (BaseViewHolder) this.third;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The clicked item is toggled first, so its new state is what gets copied below,
                // even when no stored entry matches.
                item.setSelected(!item.isSelected());
                Iterable<WelcomeImageModel> list = WelcomeImageStore.getImages();
                Iterator<WelcomeImageModel> it = list.iterator();
                WelcomeImageModel welcomeImageModel = null;
                // Match the stored model by asset file name, or else by file path
                while (it.hasNext()) {
                    WelcomeImageModel candidate = it.next();
                    String assetFileName = candidate.getAssetFileName();
                    if (assetFileName != null && assetFileName.length() != 0
                            && Intrinsics.areEqual(item.getAssetFileName(), candidate.getAssetFileName())) {
                        welcomeImageModel = candidate;
                        break;
                    }
                    // For each candidate the path test runs only when the name test failed, and
                    // the first candidate passing either test wins; a candidate with an empty name
                    // and an empty path never matches.
                    String filePath = candidate.getFilePath();
                    if (filePath != null && filePath.length() != 0
                            && Intrinsics.areEqual(item.getFilePath(), candidate.getFilePath())) {
                        welcomeImageModel = candidate;
                        break;
                    }
                }

                // Only a matched entry triggers a save; the whole list, with the changed entry
                // inside it, is serialized, so the stored JSON carries the new flag.
                if (!(welcomeImageModel == null)) {
                    welcomeImageModel.setSelected(item.isSelected());
                    DataStoreCore store = DataStoreCore.companion.getInstance();
                    String json = JsonUtils.toJson(list);
                    Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                    store.putString("custom_welcome_image_models", json);
                }

                // The row is refreshed whether or not a stored entry matched, using the holder's
                // current layout position.
                adapter.notifyItemChanged(holder.getLayoutPosition());
            }
        }
    }
}
