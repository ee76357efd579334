/*
 * Long-press handler for list rows, with behaviour chosen by type. For type 18 it builds a
 * two-entry menu from string resources and shows it under the pressed row. The row position and
 * the popup itself go to TagItemClickListener, so the chosen action can target that tag and close
 * the menu.
 */
package app.dispatch2;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity;

import app.diary.listeners.DiaryAdapter;
import app.diary.tag.TagItemClickListener;

/**
 * Row long-press in a list screen; type picks the screen. Type 18 (target DiaryTagActivity): a
 * popup anchored to the row offers edit (position 0) and delete (position 1) for that tag;
 * TagItemClickListener carries out the choice and dismisses the popup.
 */
public final class ItemLongClickHandler implements DiaryAdapter.OnItemLongClickListener {

    public final Object target;
    public final int type;

    public ItemLongClickHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public boolean onItemLongClick(DiaryAdapter adapter, View view, int position) {
        // Returning false leaves the long press unconsumed for other types and invalid positions;
        // returning true below marks it as handled.
        if (type != 18 || position < 0 || position >= adapter.data.size()) {
            return false;
        }
        DiaryTagActivity activity = (DiaryTagActivity) target;
        ListPopupWindow popupWindow = new ListPopupWindow(activity);
        ArrayAdapter<String> menuAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // The order must match TagItemClickListener: 0 edits, 1 deletes.
        menuAdapter.add(activity.getString(R.string.menu_edit));
        menuAdapter.add(activity.getString(R.string.menu_delete));
        popupWindow.setAdapter(menuAdapter);
        // Anchoring to the pressed view places the popup next to that row.
        popupWindow.setAnchorView(view);
        // A modal popup takes input until it is dismissed, so a tap outside closes it instead of
        // reaching the list.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new TagItemClickListener(activity, position, popupWindow));
        popupWindow.show();
        return true;
    }
}
