/*
 * Handles the entry chosen from a tag row's popup menu. Entry 0 opens an add dialog pre-filled
 * with the tag's name, entry 1 asks for confirmation before deleting, and any other entry only
 * closes the popup. The stored position picks the tag from the activity's tag adapter, while the
 * clicked menu index picks the action. Saving the edit is handed to TagEditListener and deleting
 * to TagDeleteClickListener. The popup is dismissed once either action has been started.
 */
package app.diary.tag;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import java.util.ArrayList;
import java.util.Collection;

import app.diary.listeners.DiaryAdapter;
import app.tag.DiaryTag;
import app.ui.listeners.SettingsClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class TagItemClickListener implements AdapterView.OnItemClickListener {
    public final DiaryTagActivity activity;
    public final ListPopupWindow popupWindow;
    public final int position;

    public TagItemClickListener(DiaryTagActivity activity, int position, ListPopupWindow popupWindow) {
        this.activity = activity;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        int code = DiaryTagActivity.defaultCode;
        DiaryTagActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ListPopupWindow popupWindow = this.popupWindow;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        int position = this.position;
        // Here i is the index of the clicked menu entry, not the tag row; the row comes from the
        // stored position.
        if (i != 0) {
            if (i == 1) {
                CommonTitleMessageDialog dialog = new CommonTitleMessageDialog();
                dialog.message = activity.getString(R.string.cx);
                // The delete listener receives the dialog so it can dismiss it once the deletion
                // has been launched.
                TagDeleteClickListener listener1 = new TagDeleteClickListener(activity, position, dialog);
                dialog.positiveTextId = R.string.c_;
                dialog.positiveListener = listener1;
                SettingsClickListener listener = new SettingsClickListener(dialog, 8);
                dialog.negativeTextId = R.string.bh;
                dialog.negativeListener = listener;
                dialog.show(activity.getSupportFragmentManager());
            }
        } else {
            DiaryAdapter adapter = activity.mTagAdapter;
            DiaryTag tag;
            if (adapter != null) {
                tag = (DiaryTag) adapter.getItem(position);
                DiaryTagAddDialog dialog1 = new DiaryTagAddDialog();
                dialog1.setInitialText(tag.getName());
                // Clearing the dialog's tag list before copying in all of the adapter's tags
                // leaves it holding exactly the current tags, with none repeated.
                ArrayList<DiaryTag> list = dialog1.getTagList();
                list.clear();
                DiaryAdapter adapter1 = activity.mTagAdapter;
                if (adapter1 != null) {
                    list.addAll((Collection) adapter1.data);
                    TagEditListener listener = new TagEditListener(tag, activity);
                    dialog1.setListener(listener);
                    dialog1.show(activity.getSupportFragmentManager());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTagAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTagAdapter");
                throw null;
            }
        }

        // This runs for every menu index, including ones with no action, but not when a missing
        // adapter throws first.
        popupWindow.dismiss();
    }
}
